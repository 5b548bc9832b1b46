/*
 * Abstract ConstraintLayout base for views that implement LayoutCallbacks, built only from a
 * context and attributes. DEFAULT_STATE is fixed at 0 when the class loads.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.LayoutCallbacks;

public abstract class ConstraintBaseView extends ConstraintLayout implements LayoutCallbacks {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    protected ConstraintBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
