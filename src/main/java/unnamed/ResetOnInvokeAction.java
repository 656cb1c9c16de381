/*
 * A no-arg action that first cancels the held camera option when cancelFirst is set, then always
 * resets it and applies it, in that order, and returns the unit value.
 */
package unnamed;

public final class ResetOnInvokeAction extends LambdaBase implements NoArgCallback {
    public final boolean cancelFirst;
    public final CameraOption controller;

    public ResetOnInvokeAction(boolean z, CameraOption cameraOption) {
        super(0);
        this.cancelFirst = z;
        this.controller = cameraOption;
    }

    @Override
    public final Object invoke() {
        if (this.cancelFirst) {
            this.controller.cancel();
        }
        this.controller.reset();
        this.controller.apply();
        return UnitValue.INSTANCE;
    }
}
