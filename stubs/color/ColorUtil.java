// Stands in for androidx.core ColorUtils.setAlphaComponent.
package color;

public final class ColorUtil {
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
