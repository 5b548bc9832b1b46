/*
 * Text view that, on each text appearance change, also applies a line height taken from the
 * appearance style when the theme allows it.
 */
package app.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elravex.parentalcontrol.R;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.resources.MaterialResources;



public final class LineHeightTextView extends AppCompatTextView {
    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The theme flag counts as true when unset. Two MaterialTextAppearance indices are tried
        // in order and the first non-negative pixel size wins: if index 2 is unset (-1) and index
        // 4 gives 24, the line height becomes 24.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            Context viewContext = getContext();
            int[] attrIndices = {2, 4};
            int lineHeight = -1;
            for (int index = 0; index < 2; index++) {
                lineHeight = MaterialResources.getDimensionPixelSize(viewContext, attributes, attrIndices[index], -1);
                if (lineHeight >= 0) {
                    break;
                }
            }
            attributes.recycle();
            // If neither index resolves, the line height set by super is left unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
