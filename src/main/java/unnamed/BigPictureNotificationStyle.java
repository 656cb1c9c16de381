/*
 * Builds a platform Notification.BigPictureStyle from the picture, large icon and summary settings
 * held in its fields. setBigPicture stores a bitmap as an IconCompat, and apply later reads that
 * state together with the Context in rah.first and the Notification.Builder in rah.second. From
 * API 31 the picture goes to the platform as an Icon. Below API 31 it is set only when the icon's
 * effective type is 1, and is then passed as a Bitmap.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureNotificationStyle extends NotificationStyle {
    /**
     * Null means apply makes no picture call at all.
     */
    public IconCompat bigPicture;
    public IconCompat bigLargeIcon;
    /**
     * Gates whether apply touches the expanded large icon; while false, bigLargeIcon is ignored.
     */
    public boolean showLargeIcon;

    /**
     * A non-null bitmap becomes an IconCompat built with type 1 and holding the bitmap in mObj1; a
     * null bitmap clears the picture.
     */
    public final void setBigPicture(Bitmap bitmap) {
        IconCompat createWithBitmap = null;
        if (bitmap != null) {
            IconCompat createWithBitmap2 = new IconCompat(1);
            createWithBitmap = createWithBitmap2;
            createWithBitmap2.mObj1 = bitmap;
        }
        this.bigPicture = createWithBitmap;
    }

    @Override
    public final void apply(RadarAppHelper rah) {
        // Handing the builder to the constructor attaches the style to that builder, so the later
        // calls shape the notification it builds.
        Notification.BigPictureStyle notificationStyle = new Notification.BigPictureStyle((Notification.Builder) rah.second).setBigContentTitle(this.bigContentTitle);
        IconCompat picture = this.bigPicture;
        if (picture != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleApi31.setBigPicture(notificationStyle, SupportUtils.toIcon(picture, (Context) rah.first));
            } else if ((picture.mType == -1 ? ((Icon) picture.mObj1).getType() : picture.mType) == 1) {
                IconCompat icon = this.bigPicture;
                Bitmap bitmap;
                if (icon.mType == -1) {
                    bitmap = icon.mObj1 instanceof Bitmap ? (Bitmap) icon.mObj1 : null;
                } else if (icon.mType == 1) {
                    bitmap = (Bitmap) icon.mObj1;
                } else {
                    if (icon.mType != 5) {
                        ComponentDispatcher.throwIllegalStateValue("called getBitmap() on ", icon);
                        return;
                    }
                    // Crop the adaptive bitmap to a circle with a drop shadow
                    Bitmap source = (Bitmap) icon.mObj1;
                    // The square side is two thirds of the shorter edge: a 96x120 source gives 64,
                    // so center is 32, radius 32*0.9166667 ≈ 29.3, blur ≈ 0.67 and the first
                    // shadow's drop ≈ 1.33.
                    int size = (int) (Math.min(source.getWidth(), source.getHeight()) * 0.6666667F);
                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG.
                    Paint paint = new Paint(3);
                    float side = size;
                    float center = 0.5F * side;
                    float radius = 0.9166667F * center;
                    float blur = 0.010416667F * side;
                    // With color 0 these two circles add only their shadow layers, one offset
                    // downward and one centered, beneath the picture.
                    paint.setColor(0);
                    paint.setShadowLayer(blur, 0.0F, side * 0.020833334F, 1023410176);
                    canvas.drawCircle(center, center, radius, paint);
                    paint.setShadowLayer(blur, 0.0F, 0.0F, 503316480);
                    canvas.drawCircle(center, center, radius, paint);
                    paint.clearShadowLayer();
                    paint.setColor(-16777216);
                    Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // Shifts the source by half its excess on each axis so the circle shows its
                    // middle; 96x120 with side 64 translates by (-16, -28).
                    matrix.setTranslate(-(source.getWidth() - size) / 2.0F, -(source.getHeight() - size) / 2.0F);
                    shader.setLocalMatrix(matrix);
                    paint.setShader(shader);
                    canvas.drawCircle(center, center, radius, paint);
                    canvas.setBitmap(null);
                }
                // bigPicture returns the style object, so the variable is reassigned to keep
                // chaining.
                notificationStyle = notificationStyle.bigPicture(bitmap);
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat = this.bigLargeIcon;
            if (iconCompat == null) {
                // A null bitmap is passed so the expanded view shows no large icon.
                notificationStyle.bigLargeIcon((Bitmap) null);
            } else {
                notificationStyle.bigLargeIcon(SupportUtils.toIcon(iconCompat, (Context) rah.first));
            }
        }
        // summarySet lets an empty or null summary be set on purpose, while leaving the text
        // untouched when it was never set.
        if (this.summarySet) {
            notificationStyle.setSummaryText(this.summaryText);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleApi31.showBigPictureWhenCollapsed(notificationStyle, false);
            BigPictureStyleApi31.setContentDescription(notificationStyle, (CharSequence) null);
        }
    }

    /**
     * Leaves the flag on with no icon, so the next apply passes a null large icon.
     */
    public final void clearLargeIcon() {
        this.bigLargeIcon = null;
        this.showLargeIcon = true;
    }
}
