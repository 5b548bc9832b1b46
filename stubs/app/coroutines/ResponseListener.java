// Stand-in for androidx.datastore.core.Final (internal State) that app/coroutines/SameStateCheck.java names.
package app.coroutines;

public final class ResponseListener extends State {
}
