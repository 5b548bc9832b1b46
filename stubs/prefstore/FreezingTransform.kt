// Stand-in for datastore-preferences' PreferenceDataStore.updateData transform (androidx.datastore), named by the decompiled merged class DispatchCallback.
package prefstore

class FreezingTransform(transform: (Any?, Any?) -> Any?, completion: Any?)
