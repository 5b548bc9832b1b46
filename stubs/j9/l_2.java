// Stand-in for a Kotlin function type (kotlin-stdlib, obfuscated), named by the decompiled merged class DelegatingCallback.
package j9;
public interface l_2 {}
