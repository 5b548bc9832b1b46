/*
 * Abstract list base that routes size() through the abstract computeSize() and makes remove(int)
 * final, returning elementAt(index) for the given position; subclasses supply both hooks.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList<T> extends AbstractList<T> implements List<T>, kotlin.jvm.internal.markers.KMutableList {

    public AbstractIndexedList() {
    }

    public abstract T elementAt(int index);

    public final T remove(int index) {
        return elementAt(index);
    }

    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    // The argument is ignored.
    public AbstractIndexedList(int i) {
    }

}
