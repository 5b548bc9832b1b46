// Stand-in for an obfuscated Crashlytics-bundled helper that the login screen calls on its window:
// it lets the content draw edge to edge (the screen applies the insets itself).
package com.google.firebase.crashlytics.internal.common;

import android.view.Window;
import androidx.core.view.WindowCompat;

public final class j {
    public static void s(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }
}
