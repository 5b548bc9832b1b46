// Stands in for androidx.core NotificationCompat.Builder.limitCharSequenceLength.
package app.compat;

public final class s_2 {
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
