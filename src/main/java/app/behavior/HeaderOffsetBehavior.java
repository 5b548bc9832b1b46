/*
 * Base CoordinatorLayout behavior that lays a child out through the parent, then records the
 * child's laid-out top and left in the helper field's OffsetHelper and moves the view back onto
 * that baseline. Subclasses can change how the child is placed by overriding layoutChild.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;


import app.offset.OffsetHelper;

import app.view.ViewRegistry;

public abstract class HeaderOffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public OffsetHelper helper;

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout pass only and reused afterwards, so it stays
        // bound to that first child.
        if (this.helper == null) {
            this.helper = new OffsetHelper(child);
        }

        OffsetHelper offsetHelper = this.helper;
        View view = (View) offsetHelper.view;
        offsetHelper.layoutTop = view.getTop();
        offsetHelper.layoutLeft = view.getLeft();
        offsetHelper = this.helper;
        view = (View) offsetHelper.view;
        int layoutTop = offsetHelper.layoutTop;
        WeakHashMap viewMap = ViewRegistry.viewMap;
        view.offsetTopAndBottom(0 - (view.getTop() - layoutTop));
        view.offsetLeftAndRight(0 - (view.getLeft() - offsetHelper.layoutLeft));
        return true;
    }
}
