// Stand-in for androidx.datastore.core.State (internal) that app/coroutines Empty/Failure/Value extend.
package app.coroutines;

public abstract class State {
}
