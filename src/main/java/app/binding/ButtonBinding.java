/*
 * Holds the button of a layout rooted in a ConstraintLayout; the root view is taken but not
 * stored.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBinding {
    public final AppCompatButton button;

    public ButtonBinding(ConstraintLayout rootView, AppCompatButton button) {
        this.button = button;
    }
}
