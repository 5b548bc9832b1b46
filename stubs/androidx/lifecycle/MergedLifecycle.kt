// Stand-in for lifecycle's obfuscated ViewModel, ViewModelProvider.Factory, SavedStateHandleSupport and a runnable (androidx.lifecycle), named by the decompiled merged classes AppComponentFactory, DispatchTask and f0_2.
package androidx.lifecycle

import kotlin.reflect.KClass

open class v0_2
interface x0_2 {
    fun a(modelClass: Class<*>): v0_2
    fun c(modelClass: Class<*>, extras: androidx.lifecycle.viewmodel.CreationExtras): v0_2
    fun d(kClass: KClass<*>, extras: androidx.lifecycle.viewmodel.CreationExtras): v0_2
}
interface z0
object p0_2 { @JvmStatic fun e(owner: z0): Any? = null }
class x_2(type: Int, target: Any?) : Runnable { override fun run() {} }
