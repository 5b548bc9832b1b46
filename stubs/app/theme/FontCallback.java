// Stands in for Material MaterialAttributes.resolveBoolean.
package app.theme;

import android.content.Context;

public final class FontCallback {
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
