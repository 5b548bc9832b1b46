/*
 * Holds the views of a header layout: an icon, a label and two ConstraintLayouts for the header
 * and its content. The root view passed to the constructor is not kept, and each field is final
 * and set once.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {
    public final AppCompatImageView iconView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final AppCompatTextView labelView;

    public HeaderBinding(ConstraintLayout rootView, AppCompatImageView iconView, ConstraintLayout contentLayout, ConstraintLayout headerLayout, AppCompatTextView labelView) {
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.labelView = labelView;
    }
}
