// Stand-in for kotlinx.coroutines.CompletableDeferred that app/coroutines/StoreCallContinuation.java names.
package app.sync;

public interface Guard {
}
