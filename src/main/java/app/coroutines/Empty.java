/*
 * Singleton State; SameStateCheck compares states by reference, so reuse EMPTY.
 */
package app.coroutines;

public final class Empty extends State {
    public static final Empty EMPTY = new Empty();
}
