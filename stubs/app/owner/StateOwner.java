// Stand-in for androidx.savedstate's SavedStateRegistryOwner that app/savedstate/SavedStateController.java names.
package app.owner;

import androidx.lifecycle.LifecycleOwner;

public interface StateOwner extends LifecycleOwner {
}
