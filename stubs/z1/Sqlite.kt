// Stand-in for sqlite's SupportSQLiteOpenHelper, its Factory and Configuration (androidx.sqlite, obfuscated), named by the decompiled merged class AppComponentFactory.
package z1

interface b { fun g(configuration: a_2): c_2 }
class a_2 { @JvmField var a: Any? = null; @JvmField var b: String? = null; @JvmField var c: Any? = null; @JvmField var d = false; @JvmField var e = false }
interface c_2
