// Stand-in for Play services measurement's Phenotype flag classes and binder proxy (play-services-measurement / -location, obfuscated), named by the decompiled merged classes AppComponentFactory and DispatchCallback, and by app/util3/CompatUtils.kt.
package com.google.android.gms.internal.measurement

import android.os.Parcel

class FlagSupplier { fun get(): Any? = null }
class FlagValue(private val value: Any = false) { fun a(): Any = value }
object n8_2 { @JvmField val k = FlagSupplier() }
object i7 { @JvmField val k = FlagSupplier() }
object j7_2 { @JvmField val k = FlagSupplier() }
object o7_2 { @JvmField val k = FlagSupplier() }
object r9_2 { @JvmField val k = FlagSupplier() }
object k7 { @JvmField val a = FlagValue() }
object t9_2 { @JvmField val a = FlagValue() }
object l7_2 { @JvmField val a = FlagValue(0L); @JvmField val e0 = FlagValue(0L) }
object q7_2 { @JvmField val a = FlagValue(0L) }
object w9_2 { @JvmField val k = FlagSupplier() }
object v7 { @JvmField val k = FlagSupplier() }
object f9_2 { @JvmField val k = FlagSupplier() }
object l9_2 { @JvmField val k = FlagSupplier() }
object e7_2 { @JvmField val k = FlagSupplier() }
object p8_2 { @JvmField val a = FlagValue() }
object x9_2 { @JvmField val a = FlagValue() }
object x7_2 { @JvmField val a = FlagValue(); @JvmField val b = FlagValue() }
object h9 { @JvmField val a = FlagValue() }
object f7_2 { @JvmField val a = FlagValue() }
object n9_2 { @JvmField val a = FlagValue(); @JvmField val b = FlagValue(); @JvmField val c = FlagValue(); @JvmField val d = FlagValue(); @JvmField val e = FlagValue(); @JvmField val f = FlagValue(); @JvmField val g = FlagValue(); @JvmField val h = FlagValue() }
open class e0_2 {
    fun f(): Parcel = Parcel.obtain()
    fun K(data: Parcel, code: Int): Parcel = Parcel.obtain()
    fun N(data: Parcel, code: Int) {}
}
