/*
 * Stores the arguments of one CommonUtils3.drawContentBox call so that a composer can run it again
 * with the saved style, track colors, ticks, enabled flag and flags.
 */
package unnamed;

public final class SliderContentLambda implements q44 {
    public final float activeTick;
    public final long activeTrackColor;
    public final byte changedFlags;
    public final boolean enabled;
    public final float inactiveTick;
    public final long inactiveTrackColor;
    public final Modifier2 style;

    public SliderContentLambda(Modifier2 style, long activeTrackColor, float activeTick, long inactiveTrackColor, int enabled, float inactiveTick, int changed, int changedFlags) {
        this.style = style;
        this.activeTrackColor = activeTrackColor;
        this.activeTick = activeTick;
        this.inactiveTrackColor = inactiveTrackColor;
        // Any non-zero int means enabled, and invoke turns it back into 1 or 0. The changed
        // argument is not stored, and changedFlags keeps only its low 8 bits.
        this.enabled = enabled != 0;
        this.inactiveTick = inactiveTick;
        this.changedFlags = (byte)changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        c64 composer = (c64) composerObj;
        ((Integer) changedObj).getClass();
        // The second invoke argument is only null-checked, and the flags passed on are always
        // pv6.M(1).
        int updatedFlags = pv6.M(1);
        CommonUtils3.drawContentBox(this.style, this.activeTrackColor, this.activeTick, this.inactiveTrackColor, this.enabled ? 1 : 0, this.inactiveTick, composer, updatedFlags, this.changedFlags);
        return n9c.a;
    }
}
