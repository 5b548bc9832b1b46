// Stands in for androidx.coordinatorlayout CoordinatorLayout.Behavior<View>.
package app.coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior extends CoordinatorLayout.Behavior<View> {
}
