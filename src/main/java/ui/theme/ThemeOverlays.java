/*
 * Wraps a view's context in the theme overlay named by its materialThemeOverlay attribute, then
 * layers any extra overlay attributes and the view's theme attributes on top. The original context
 * comes back unchanged when no overlay is set, or when it already is a ContextThemeWrapper on that
 * overlay, so the same overlay is not stacked twice. Each applyStyle call uses force=true, so the
 * theme attributes win over the extra overlays, and those win over the base overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.elravex.parentalcontrol.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {
   public static final int[] THEME_ATTRS = new int[]{16842752, R.attr.theme};
   public static final int[] MATERIAL_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

   public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // An empty array means only the material overlay and the view's theme attributes are
      // applied.
      return wrapWithOverlay(context, attrs, defStyleAttr, defStyleRes, new int[0]);
   }

   public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] overlayAttrs) {
      int overlayValue;
      TypedArray overlayA = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
      // A resource id of 0 means the attribute is not set.
      int[] overrideThemeResource = new int[]{overlayA.getResourceId(0, 0)};
      overlayA.recycle();
      boolean isOverlayAlreadyApplied =
         context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overrideThemeResource[0];
      // The early return also skips the extra overlays and theme attributes when no material
      // overlay is set.
      boolean overlaysMatch = overrideThemeResource[0] == 0 || isOverlayAlreadyApplied;
      if (!overlaysMatch) {
         ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overrideThemeResource[0]);
         overlayValue = overlayAttrs.length;
         // The array is reused to hold one resource id per extra overlay attribute, with 0 where
         // an attribute is unset.
         overrideThemeResource = new int[overlayValue];
         if (overlayAttrs.length > 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

            for (int i = 0; i < overlayAttrs.length; i++) {
               overrideThemeResource[i] = a.getResourceId(i, 0);
            }

            a.recycle();
         }

         for (int i = 0; i < overlayValue; i = i + 1) {
            // Unset entries are skipped, since id 0 names no style.
            if (overrideThemeResource[i] != 0) {
               themedContext.getTheme().applyStyle(overrideThemeResource[i], true);
            }
         }

         // android:theme takes precedence over the app theme attribute
         TypedArray attributesA = context.obtainStyledAttributes(attrs, THEME_ATTRS);
         int theme = attributesA.getResourceId(0, 0);
         int android = attributesA.getResourceId(1, 0);
         attributesA.recycle();
         // Example: if the first attribute is 0 but R.attr.theme names a style, that style is
         // applied; if both are 0, nothing more is applied.
         if (theme == 0) {
            theme = android;
         }

         if (theme != 0) {
            themedContext.getTheme().applyStyle(theme, true);
         }

         return themedContext;
      }

      return (Context)context;
   }
}
