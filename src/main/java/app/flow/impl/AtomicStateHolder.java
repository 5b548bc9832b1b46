/*
 * Holds a single value in an AtomicReference that starts as null, so threads can share it.
 */
package app.flow.impl;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicStateHolder<T> {
    public final AtomicReference<T> ref;

    public AtomicStateHolder() {
        this.ref = new AtomicReference<>(null);
    }
}
