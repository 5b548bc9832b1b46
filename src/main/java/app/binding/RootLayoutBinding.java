/*
 * Holds the inner ConstraintLayout of a layout; the outer root view passed in is not stored.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(ConstraintLayout rootView, ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
}
