/*
 * Turns a stored area, callback and flags into a two-argument invoke that renders the timeline
 * time for variant 0, or the timeline title for any other variant, with the given Composer.
 */
package unnamed;

public final class ComposableLambda4 implements SuspendFunction2 {

    public final byte variant;

    public final ForecastArea area;

    public final ContentCallback callback;

    public final int flags;

    public ComposableLambda4(ForecastArea area, ContentCallback callback, int i, byte b) {
        this.variant = b;
        this.area = area;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The Integer argument is ignored; flags is passed with bit 0 set.
                AppUtilsKt.ShowTimelineTime(this.area, this.callback, composer, Boxing.boxInt(this.flags | 1));
                return unit;
            default:
                AppUtilsKt.ShowTimelineTitle(this.area, this.callback, composer, Boxing.boxInt(this.flags | 1));
                return unit;
        }
    }
}
