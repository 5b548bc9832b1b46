// Stand-in for javax.inject Provider (datatransport's dagger, obfuscated), named by the decompiled merged class AppComponentFactory.
package p3;
public interface a_2 { Object get(); }
