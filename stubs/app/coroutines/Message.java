// Stand-in for androidx.datastore.core.SingleProcessDataStore.Message (internal) that app/coroutines/Holder.java extends.
package app.coroutines;

public abstract class Message {
}
