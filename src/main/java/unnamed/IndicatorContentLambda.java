/*
 * Stores the arguments of one IndicatorWithText call so that a composer can run it again. invoke
 * passes the saved description, style, orientation, percentage, enabled flag and default flags,
 * together with the composer it receives.
 */
package unnamed;

import jp.co.weltalin.yconnect.ui.component.IndicatorOrientation;

public final class IndicatorContentLambda implements q44 {
    public final Modifier2 style;
    public final String contentDescription;
    public final boolean enabled;
    public final IndicatorOrientation orientation;
    public final float percentage;
    public final short changed;
    public final byte defaultFlags;

    public IndicatorContentLambda(String contentDescription, Modifier2 style, IndicatorOrientation orientation, float percentage, boolean enabled, int changed, int defaultFlags) {
        this.contentDescription = contentDescription;
        this.style = style;
        this.orientation = orientation;
        this.percentage = percentage;
        this.enabled = enabled;
        // Narrowing keeps only the low 16 bits of changed and the low 8 bits of defaultFlags.
        this.changed = (short) changed;
        this.defaultFlags = (byte) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        c64 composer = (c64)composerObj;
        ((Integer)changedObj).getClass();
        // The second invoke argument is only null-checked; the flags passed on come from the
        // stored changed mask with bit 0 forced on, run through pv6.M.
        int updatedFlags = pv6.M(this.changed | 1);
        ErrorUtils.IndicatorWithText(this.contentDescription, this.style, this.orientation, this.percentage, this.enabled, composer, updatedFlags, this.defaultFlags);
        return n9c.a;
    }
}
