// Stand-in for lifecycle-viewmodel's CreationExtras (obfuscated), named by the decompiled merged class AppComponentFactory.
package k1;
public class c_2 {}
