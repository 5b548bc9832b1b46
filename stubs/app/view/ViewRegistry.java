// Stands in for androidx.core ViewCompat's static WeakHashMap.
package app.view;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
