// Stands in for androidx.core NotificationCompat.BigPictureStyle.Api23Impl.
package app.compat;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class n_2 {
    public static void a(Notification.BigPictureStyle style, Icon icon) {
        style.bigLargeIcon(icon);
    }
}
