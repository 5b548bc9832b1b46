/*
 * Abstract set base whose size() is final and always delegates to the abstract computeSize(), so
 * subclasses report their size through that single hook.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractImmutableSet<T> extends AbstractSet<T> implements Set<T>, kotlin.jvm.internal.markers.KMutableSet {

    public AbstractImmutableSet() {
    }

    public abstract int computeSize();

    public final int size() {
        return computeSize();
    }

    // The argument is ignored.
    public AbstractImmutableSet(int i) {
    }
}
