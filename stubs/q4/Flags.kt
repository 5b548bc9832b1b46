// Stand-in for two Play services measurement interfaces (play-services-measurement, obfuscated), named by the decompiled merged class AppComponentFactory.
package q4

interface h_2 { fun zza(): Any }
interface g0_2 { fun h(key: String, value: String): String? }
