/*
 * Holds the paints, path and shared gradient tables for drawing a shadow. `setShadowColor` derives
 * three alpha levels of a base colour and feeds the strongest into the fill paint.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    /**
     * The colour arrays start as all zero, i.e. fully transparent, and pair with the matching
     * position arrays by index.
     */
    public static final int[] SHADOW_COLORS_3 = new int[3];
    public static final float[] SHADOW_POSITIONS_3 = { 0, .5f, 1f };
    public static final int[] SHADOW_COLORS_4 = new int[4];
    public static final float[] SHADOW_POSITIONS_4 = { 0, 0, .5f, 1f };
    public int ambientColor;
    public int spotColor;
    public int transparentColor;
    public final Paint fillPaint;
    public final Paint shadowPaint;
    public final Path path = new Path();
    public final Paint cornerShadowPaint;
    public final Paint edgeShadowPaint;
    public ShadowRenderer() {
        this.fillPaint = new Paint();
        this.shadowPaint = new Paint();
        // `fillPaint` must exist before this call, because `setShadowColor` writes its colour.
        setShadowColor(Color.BLACK);
        this.shadowPaint.setColor(0);
        // Flag 4 is `Paint.DITHER_FLAG`. The edge paint below copies this paint's flags and fill
        // style.
        this.cornerShadowPaint = new Paint(4);
        this.cornerShadowPaint.setStyle(Paint.Style.FILL);
        this.edgeShadowPaint = new Paint(cornerShadowPaint);
    }

    // derives the three shades of the color at decreasing alpha
    public final void setShadowColor(int color) {
        // The colour's own alpha is replaced. For black, this yields 0x44000000 (68/255),
        // 0x14000000 (20/255) and 0x00000000 (fully transparent).
        this.ambientColor = ColorUtils.setAlphaComponent(color, 68);
        this.spotColor = ColorUtils.setAlphaComponent(color, 20);
        this.transparentColor = ColorUtils.setAlphaComponent(color, 0);
        this.fillPaint.setColor(this.ambientColor);
    }
}
