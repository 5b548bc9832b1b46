/*
 * Builds a platform Notification.BigPictureStyle on the wrapped builder from the public
 * bigPicture, largeIcon and showLargeIcon fields each time apply runs. On API 31 and up the
 * picture is handed to o_2 as a platform Icon. Below that, only an icon whose type is 1 is used,
 * and its Bitmap is set as the big picture. An adaptive bitmap (type 5) is first redrawn as a
 * cropped circle with a shadow. The large icon is touched only when showLargeIcon is true, and on
 * API 31 and up two more o_2 calls finish the style.
 */
package app.compat;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import app.compat.n_2;
import app.compat.o_2;
import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;


/**
 * Applies a big picture style, with an optional large icon, to a notification builder.
 */
public final class BigPictureStyleCompat extends NotificationCompat.Style {

    public IconCompat bigPicture;
    public IconCompat largeIcon;

    public boolean showLargeIcon;

    public BigPictureStyleCompat(int kind) {
        super();
    }

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor wrapper) {
        Notification.Builder builder = wrapper.getBuilder();
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
        IconCompat iconCompat = bigPicture;
        // mBuilder is set only once this style is attached to a NotificationCompat.Builder, so
        // apply must run after that attachment or this line throws.
        Context context = mBuilder.mContext;
        if (iconCompat != null) {
            // From API 31 (S) the icon goes over as a platform Icon whatever its type; older
            // platforms only get a picture when the icon reports type 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                o_2.a(
                        style,
                        iconCompat.toIcon(context));
            } else if (iconCompat.getType() == 1) { // Only works with a bitmap icon
                IconCompat picture = this.bigPicture;
                int type = picture.mType;
                Bitmap bitmap;
                // Type -1 wraps an arbitrary object, which is kept only when it is a Bitmap;
                // otherwise the big picture is set to null.
                if (type == -1) {
                    Object source = picture.getBitmap();
                    bitmap = source instanceof Bitmap ? (Bitmap) source : null;
                } else if (type == 1) {
                    bitmap = picture.getBitmap();
                } else {
                    // Any type other than -1, 1 or 5 fails here with IllegalStateException rather
                    // than setting a picture.
                    if (type != 5) {
                        throw new IllegalStateException("called getBitmap() on " + picture);
                    }
                    // Adaptive bitmap: draw it cropped into a circle with a shadow
                    Bitmap source = (Bitmap) picture.toBundle().getParcelable("obj");
                    // The output square is two thirds of the shorter source side, so a 300x240
                    // source gives (int)(240 * 0.6666667) = 160.
                    int size = (int) (Math.min(source.getWidth(), source.getHeight()) * 0.6666667F);
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint(3);
                    // Derived sizes for a 160 square: center 80, radius 0.9166667 * 80 ≈ 73.3,
                    // blur ≈ 1.67, and a downward shadow offset of 160 * 0.020833334 ≈ 3.33.
                    float side = size;
                    float center = 0.5F * side;
                    float radius = 0.9166667F * center;
                    float blur = 0.010416667F * side;
                    // With a zero color the first two circles leave only their shadow layers: one
                    // offset below the circle, then one centred on it.
                    paint.setColor(0);
                    paint.setShadowLayer(blur, 0.0F, side * 0.020833334F, 1023410176);
                    canvas.drawCircle(center, center, radius, paint);
                    paint.setShadowLayer(blur, 0.0F, 0.0F, 503316480);
                    canvas.drawCircle(center, center, radius, paint);
                    // With the shadow cleared, the third circle fills the same area with the
                    // source bitmap through the shader.
                    paint.clearShadowLayer();
                    paint.setColor(-16777216);
                    Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // The shift centres the crop in the source, so a 300x240 source with a 160
                    // square moves the shader by -70 and -40.
                    matrix.setTranslate(-(source.getWidth() - size) / 2.0F, -(source.getHeight() - size) / 2.0F);
                    shader.setLocalMatrix(matrix);
                    paint.setShader(shader);
                    canvas.drawCircle(center, center, radius, paint);
                    // Detaches the finished bitmap from the canvas before it is passed to the
                    // style.
                    canvas.setBitmap(null);
                }
                style = style.bigPicture(bitmap);
            }
        }
        // While the flag is set, a null largeIcon explicitly clears the style's large icon, and a
        // non-null one is converted to a platform Icon and passed to n_2.a.
        if (showLargeIcon) {
            IconCompat iconCompat2 = this.largeIcon;
            if (iconCompat2 == null) {
                style.bigLargeIcon((Bitmap) null);
            } else {
                n_2.a(style, iconCompat2.toIcon(context));
            }
        }
        // These calls run last and pass false and null, after the picture and large icon have been
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            o_2.c(style, false);
            o_2.b(style, null);
        }
    }

    @Override
    protected final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
