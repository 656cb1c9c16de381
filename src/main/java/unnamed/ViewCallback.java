/*
 * Handles two callbacks chosen by label. Label 0 marks the owner as started and runs its callback.
 * Any other label draws the owner's presenter at the owner's x and y offset.
 */
package unnamed;

public final class ViewCallback implements ArgFunction {


    public final byte label;
    public final ViewOwner owner;

    @Override
    public final Object invoke(Object p0) {
        switch(label) {
            case 0:
                ViewEvent event = (ViewEvent) (p0);
                owner.started = true;
                owner.callback.invoke();
                return UnitValue.INSTANCE;
            default:
                DrawScopeCompat canvas = (DrawScopeCompat)(p0);
                ViewPresenter viewPresenter = owner.presenter;
                float x = owner.x;
                float y = owner.y;
                AppHelper d = canvas.getAppHelper();
                long currentTimeout = d.getTimeoutMillis();
                // The playback config is saved and the timeout captured before the offset is
                // applied. The finally block restores both even if drawing throws, so the offset
                // does not carry over to later drawing.
                d.getPlaybackConfig().save();
                try {
                    ((DelegateHolder3) d.primary).offset(x, y, 0L);
                    viewPresenter.draw(canvas);
                } finally {
                    d.getPlaybackConfig().restore();
                    d.setTimeoutMillis(currentTimeout);
                }
                return UnitValue.INSTANCE;
        }
    }

    public ViewCallback(ViewOwner viewOwner, byte b) {
        this.label = b;
        this.owner = viewOwner;
    }

}
