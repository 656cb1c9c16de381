package unnamed;

public final class CallbackRunnable implements ContentGroup {

    public final byte mode;


    public final Object target;


    public CallbackRunnable(Object callback, byte mode) {
        super();
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final void run() {
        // target must match the mode: modes 0 to 2 expect an UpdateFlagHolder and others a
        // LayerHost, or the cast fails.
        switch (mode) {
            case 0:
                ((UpdateFlagHolder) this.target).updated = true;
                break;
            case 1:
                ((UpdateFlagHolder) this.target).updated = true;
                break;
            case 2:
                ((UpdateFlagHolder) this.target).updated = true;
                break;
            default:
                LayerHost lottieDrawable = (LayerHost) this.target;
                boolean z = lottieDrawable.animator.getProgress() == 1.0f;
                // Invalidates only when completion, meaning progress exactly 1.0, changes.
                if (z != lottieDrawable.complete) {
                    lottieDrawable.complete = z;
                    lottieDrawable.drawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
