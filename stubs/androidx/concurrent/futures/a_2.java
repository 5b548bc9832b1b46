// Stand-in for an R8 outline (placed by R8 in this package) that logs prefix + value under a tag.
package androidx.concurrent.futures;

import android.util.Log;

public final class a_2 {
    public static void y(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
