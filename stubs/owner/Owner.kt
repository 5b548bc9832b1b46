// Stand-in for savedstate's SavedStateRegistryOwner and Recreator (androidx.savedstate), named by the decompiled merged class DispatchTask.
package owner

open class LifecycleHost { @JvmField val lifecycle = ObserverList() }
class ObserverList { fun a(observer: Any?) {} }
class OwnerObserver(type: Int, owner: Any?)
