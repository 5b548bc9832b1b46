/*
 * Holds the views of a scrollable layout: the ScrollView root, an action button, a LinearLayout
 * container and two TextViews. Both TextView parameters share a type, so pass the title before the
 * message.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class ScrollContentBinding {
    public final AppCompatButton actionButton;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView messageView;
    public final ScrollView scrollView;

    public ScrollContentBinding(ScrollView scrollView, AppCompatButton actionButton, LinearLayout container, TextView titleView, TextView messageView) {
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.container = container;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
