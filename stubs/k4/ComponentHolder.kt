// Stand-in for a Firebase components' shared holder (obfuscated), named by the decompiled class
// app/util3/CompatUtils.kt: one process-wide instance.
package k4

object ComponentHolder {
    @JvmField
    val instance: Any = Any()
}
