// Stand-in for a toggle listener and its host (unidentified library), named by the decompiled merged class DispatchCallback.
package toggles

interface ToggleListener
class ToggleHost { @JvmField val store = HashMap<Any?, Any?>(); @JvmField var key: Any? = null }
