// Stand-in for datastore's DataStore and PreferenceDataStore (androidx.datastore), named by the decompiled merged class DispatchCallback.
package store

import app.flow.impl.FlowSource
import kotlin.coroutines.Continuation

interface ValueStore { fun updateData(transform: (Any?, Any?) -> Any?, continuation: Continuation<Any?>): Any? }
class ValueStoreImpl {
    lateinit var dataFlow: FlowSource
    fun updateData(transform: Any?, continuation: Continuation<Any?>): Any? = null
}
