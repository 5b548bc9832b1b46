// Stands in for androidx.appcompat.view.ContextThemeWrapper (its theme resource id).
package wrappers;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class OverlayContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public OverlayContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
