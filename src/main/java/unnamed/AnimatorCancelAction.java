/*
 * Wraps an animation handle as a no-argument callback that cancels its animator. The kind byte
 * decides whether the animator's listeners are detached as well, and every branch returns the
 * shared unit value.
 */
package unnamed;

public final class AnimatorCancelAction extends LambdaBase implements Supplier {
    public final byte kind;
    public final AnimationHandle animation;

    public AnimatorCancelAction(AnimationHandle animation, byte kind) {
        super(0);
        this.kind = kind;
        this.animation = animation;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            // Kind 0 cancels before removing listeners, so listeners are still registered while
            // the cancel runs; every other kind leaves them attached.
            case 0:
                AnimationHandle handle = this.animation;
                handle.animator.cancel();
                handle.animator.removeAllListeners();
                return unit;
            default:
                this.animation.animator.cancel();
                return unit;
        }
    }
}
