// Stand-in for androidx.savedstate's merged LifecycleEventObserver that
// app/savedstate/SavedStateController.java adds (kind 2: the registry's observer, whose target is
// the controller). Plain: it keeps its kind and target and records the last event.
package app.belverix;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class AdminHolder implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public Lifecycle.Event lastEvent;

    public AdminHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        lastEvent = event;
    }
}
