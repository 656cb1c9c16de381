/*
 * Helpers that read and set the color and blend mode on an android.graphics.Paint, reached through
 * the INSTANCE singleton.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintExtensions {
    public static final PaintExtensions INSTANCE;

    static {
        PaintExtensions instance = new PaintExtensions();
        INSTANCE = instance;
    }

    public final long getColorLongSafe(Paint paint) {
        // 低 6 位不小于 16 时加 1 后返回
        int colorSpaceBitmask = Dimension.colorSpaceBitmask;
        long color = paint.getColorLong();
        // Only the low six bits change: for example, low bits of 20 become 21 and the higher bits
        // are kept, while low bits of 5 return the color as is.
        return (color & 63L) < 16L ? color : color & -64L | (color & 63L) + 1L;
    }

    public final void setBlendModeFromInt(Paint paint, int blendModeInt) {
        paint.setBlendMode(ChannelOps.toBlendMode(blendModeInt));
    }

    public final void setColorFromLong(Paint paint, long colorLong) {
        int pointers = AppUtils.normalizeTypeIdStrict(colorLong);
        paint.setColor(pointers);
    }
}
