package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for a caption flanked by two divider views.
 */
public final class InfoBinding {
    public final View leftDivider;
    public final View rightDivider;
    public final TextView captionView;

    /**
     * Both dividers are plain Views, so keep left before right.
     */
    public InfoBinding(ConstraintLayout rootView, View leftDivider, View rightDivider, TextView captionView) {
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.captionView = captionView;
    }
}
