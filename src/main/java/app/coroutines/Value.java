/*
 * State that pairs a stored value with an int index.
 */
package app.coroutines;

public final class Value extends State {
    public final Object value;
    public final int index;

    public Value(int index, Object value) {
        this.value = value;
        this.index = index;
    }
}
