// Stand-in for a datastore DataMigration entry that app/coroutines/CollectContinuation.java names.
package app.coroutines;

public class StoreEntry {
}
