/*
 * Holds the views of a layout rooted in a ScrollView: the scroll view itself, a button and a
 * LinearLayout container, all fixed at construction.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonContainerBinding {
    public final AppCompatButton button;
    public final LinearLayout container;
    public final ScrollView scrollView;

    public ButtonContainerBinding(ScrollView scrollView, AppCompatButton button, LinearLayout container) {
        this.scrollView = scrollView;
        this.button = button;
        this.container = container;
    }
}
