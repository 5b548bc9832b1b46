// Stand-in for androidx.savedstate's merged LifecycleEventObserver that
// app/savedstate/SavedStateController.java adds (kind 2: the registry's observer, whose target is
// the controller).
package app.belverix;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class AdminHolder implements LifecycleEventObserver {
    public AdminHolder(int kind, Object target) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
