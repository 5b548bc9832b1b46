// Stand-in for datatransport's Priority (transport-api, obfuscated), named by the decompiled merged class AppComponentFactory.
package d3;
public enum d_2 { DEFAULT, VERY_LOW, HIGHEST }
