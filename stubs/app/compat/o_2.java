// Stands in for androidx.core NotificationCompat.BigPictureStyle.Api31Impl.
package app.compat;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class o_2 {
    public static void a(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void b(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }

    public static void c(Notification.BigPictureStyle style, boolean show) {
        style.showBigPictureWhenCollapsed(show);
    }
}
