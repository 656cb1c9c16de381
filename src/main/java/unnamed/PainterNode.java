/*
 * A Painter that stores alpha and the color filter itself and passes both to a PainterDelegate on
 * every draw. onDraw picks the filter to use. When the isRtl state holds true in a right-to-left
 * layout, it mirrors the drawing horizontally around the delegate's draw call and then restores
 * the saved drawing state.
 */
package unnamed;

public final class PainterNode extends Painter {
    public final ZoomState startTimeNanos;
    public final ZoomState isRtl;

    public final PainterDelegate painterDelegate;
    public ColorFilter colorFilter;
    public final ZoomState sizeState;
    public float alpha;

    public PainterNode(PainterHost painter) {
        super();

        this.startTimeNanos = ComposeUtilsKt.createState(new TimeNanos(0L));
        this.isRtl = ComposeUtilsKt.createState(false);

        PainterDelegate delegate = new PainterDelegate(painter);
        SwitchingLambda func = new SwitchingLambda(this, (byte) 0x1b);

        delegate.invalidateCallback = func;
        this.painterDelegate = delegate;

        ZoomState state = new ZoomState(Unit.INSTANCE, TypeSystemAdapter.KIND_5);

        this.sizeState = state;
        this.alpha = 1.0F;
    }

    /**
     * Returning true tells the caller that this painter applies alpha itself; the stored value is
     * used at the next onDraw.
     */
    @Override
    public boolean applyAlpha(float newAlpha) {
        this.alpha = newAlpha;
        return true;
    }

    @Override
    public boolean applyColorFilter(ColorFilter newColorFilter) {
        this.colorFilter = newColorFilter;
        return true;
    }

    @Override
    public long getIntrinsicSize() {
        // Reports the long held by the startTimeNanos state, which starts at 0.
        return ((TimeNanos) this.startTimeNanos.getValue()).nanos;
    }

    @Override
    public void onDraw(DrawScopeCompat scope) {
        // 执行绘图操作

        ColorFilter colorFilter = this.colorFilter;
        // A filter set through applyColorFilter takes precedence over the delegate's
        // intrinsicColorFilter state.
        if (colorFilter == null) {
            colorFilter = (ColorFilter) this.painterDelegate.intrinsicColorFilter.getValue();
        }

        Boolean isRtl = (Boolean) this.isRtl.getValue();
        if (isRtl && scope.getLayoutDirection() == LayoutDirection.Rtl) {
            long size = scope.toTimestamp();
            AppHelper appHelper = scope.getDrawContext();
            long timeout = appHelper.getTimeoutMillis();

            // Saving here and restoring in finally keeps the mirror scale from leaking into later
            // drawing even if draw throws; the saved timeout value is put back as well.
            appHelper.getPlaybackConfig().save();
            try {
                DelegateHolder3 helpers = (DelegateHolder3) appHelper.primary;
                helpers.scale(-1.0F, 1.0F, size);

                this.painterDelegate.draw(scope, this.alpha, colorFilter);
            } finally {
                appHelper.getPlaybackConfig().restore();
                appHelper.setTimeoutMillis(timeout);
            }
        } else {
            this.painterDelegate.draw(scope, this.alpha, colorFilter);
        }

        this.sizeState.getValue();
    }
}
