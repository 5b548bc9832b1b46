/*
 * Message that wraps one State as its result.
 */
package app.coroutines;

public final class Holder extends Message {
    public final State result;

    public Holder(State result) {
        this.result = result;
    }
}
