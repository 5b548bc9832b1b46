// Stand-in for lifecycle's obfuscated MutableLiveData, ViewModel, ViewModelProvider.Factory, SavedStateHandleSupport and a runnable (androidx.lifecycle), named by the decompiled merged classes ConfigSupplier, AppComponentFactory, DispatchTask and f0_2.
package androidx.lifecycle

import kotlin.reflect.KClass

class c0_2 : MutableLiveData<Any?>() { fun e(value: Any?) = postValue(value) }
open class v0_2
interface x0_2 {
    fun a(modelClass: Class<*>): v0_2
    fun c(modelClass: Class<*>, extras: k1.c_2): v0_2
    fun d(kClass: KClass<*>, extras: k1.c_2): v0_2
}
interface z0
object p0_2 { @JvmStatic fun e(owner: z0): Any? = null }
class x_2(type: Int, target: Any?) : Runnable { override fun run() {} }
