/*
 * A Paint that composites with a chosen PorterDuff mode and sets alpha through the color on older
 * platforms. It also ignores any text locale change.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class PorterDuffPaint extends Paint {
    public PorterDuffPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30, the clamped alpha is placed in the top byte and the low 24 color bits
            // are kept. Example: alpha 128 over color 0xFF112233 gives 0x80112233.
            setColor((MiscUtils.clampAlpha(i) << 24) | (getColor() & 16777215));
        } else {
            super.setAlpha(MiscUtils.clampAlpha(i));
        }
    }

    @Override
    public final void setTextLocales(LocaleList localeList) {
    }

    public PorterDuffPaint() {
    }

    public PorterDuffPaint(int i) {
        super(i);
    }
}
