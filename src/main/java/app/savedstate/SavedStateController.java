/*
 * Holds saved-state providers and restorers for a SavedStateRegistryOwner and hooks them to its
 * lifecycle. The constructor starts with empty collections and restore allowed. attach must then
 * run once, during the owner's INITIALIZED state, to run the initializer and register a lifecycle
 * observer.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.belverix.AdminHolder;

import java.util.LinkedHashMap;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.savedstate.SavedStateRegistry;

import androidx.savedstate.SavedStateRegistryOwner;

import app.screentime.DispatchTask;

public final class SavedStateController {
    public final DispatchTask initializer;
    public final SavedStateRegistryOwner owner;
    public final LinkedHashMap restorers;
    public final SafeIterableMap<String, SavedStateRegistry.SavedStateProvider> providers;
    public boolean attached;
    public boolean restored;
    public boolean allowRestore;
    public Bundle restoredState;

    public SavedStateController(SavedStateRegistryOwner owner, DispatchTask initializer) {
        this.owner = owner;
        this.initializer = initializer;
        this.providers = new SafeIterableMap<>();
        this.restorers = new LinkedHashMap();
        this.allowRestore = true;
    }

    public final void attach() {
        LifecycleOwner lifecycleOwner = this.owner;
        // The lifecycle is cast to LifecycleRegistry, so an owner with another Lifecycle type
        // fails here, and any state past INITIALIZED is rejected.
        if (((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        } else {
            // The initializer runs before the observer is added, and attached is set last, so if
            // either step throws, attach can be called again.
            this.initializer.invoke();
            lifecycleOwner.getLifecycle().addObserver(new AdminHolder(2, this));
            this.attached = true;
        }
    }
}
