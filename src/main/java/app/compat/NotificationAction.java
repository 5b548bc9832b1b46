/*
 * Holder for one notification action. The constructor always uses the same drawable resource for
 * the icon and passes the title through s_2.b. It stores the intent, starts with an empty extras
 * Bundle, and marks the action important and as showing user interface.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.elravex.parentalcontrol.R;

import app.compat.s_2;

/**
 * Holds the icon, title, intent and extras of a notification action.
 */
public final class NotificationAction {
    public NotificationAction(String title, PendingIntent intent) {
        IconCompat iconCompat = IconCompat.createWithResource(null, "", R.drawable.common_full_open_on_phone);
        Bundle extras = new Bundle();
        this.important = true;
        this.icon = iconCompat;
        // The resource id is kept only for a resource-type icon (type 2); for any other type
        // iconResId stays 0.
        if (iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        this.title = s_2.b(title);
        this.actionIntent = intent;
        this.extras = extras;
        this.showsUserInterface = true;
        this.important = true;
    }

    public final boolean showsUserInterface;

    public IconCompat icon;

    public final PendingIntent actionIntent;
    public final Bundle extras;

    public final CharSequence title;
    public boolean important;
    public int iconResId;
}
