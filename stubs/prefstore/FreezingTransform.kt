// Stand-in for datastore-preferences' PreferenceDataStore.updateData transform (androidx.datastore), named by the decompiled merged class DispatchCallback.
package prefstore

class FreezingTransform(@JvmField val transform: (Any?, Any?) -> Any?, @JvmField val completion: Any?)
