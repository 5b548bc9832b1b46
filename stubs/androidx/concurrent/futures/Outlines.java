// Stand-in for R8's outlined helper class (synthetic code the shrinker pulled out of the app's methods).
package androidx.concurrent.futures;

import android.util.Log;

public final class Outlines {
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void logWithPrefix(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }
}
