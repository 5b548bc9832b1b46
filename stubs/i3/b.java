// Stand-in for datatransport's Clock (transport-runtime, obfuscated), named by the decompiled merged class AppComponentFactory.
package i3;
public interface b { long f(); }
