/*
 * Runnables that choose their work by a mode byte. The outer class copies a callback list when it
 * is built. When run, it calls b() on every element if its mode is 1 and a() on every element
 * otherwise. The nested class casts its target according to its mode. Modes 0 to 2 set an updated
 * flag. Any other mode recomputes a completion flag from animation progress and invalidates the
 * drawable only when that flag changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRunnable implements Runnable {
    public final ArrayList callbacks;
    public final byte mode;

    public CallbackRunnable(List list, int mode, Throwable throwable) {
        bkd.c("initCallbacks cannot be null", list);
        // Copying here means later changes to the caller's list do not change which callbacks run.
        this.callbacks = new ArrayList<>(list);
        this.mode = (byte) mode;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.callbacks;
        int size = arrayList.size();
        if (this.mode != 1) {
            for (int i = 0; i < size; i++) {
                ((h43) arrayList.get(i)).a();
            }
            return;
        }
        for (int i2 = 0; i2 < size; i2++) {
            ((h43) arrayList.get(i2)).b();
        }
    }

    public static final class ContentGroupRunnable implements ContentGroup {

        public final byte mode;


        public final Object target;


        public ContentGroupRunnable(Object callback, byte mode) {
            super();
            this.mode = mode;
            this.target = callback;
        }

        @Override
        public final void run() {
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
                    // Completion means progress is exactly 1.0, so a progress of 0.99 gives false.
                    boolean z = lottieDrawable.animator.getProgress() == 1.0f;
                    // Invalidating only when the flag flips means repeated calls with the same
                    // progress cause no redraw.
                    if (z != lottieDrawable.complete) {
                        lottieDrawable.complete = z;
                        lottieDrawable.drawable.invalidateSelf();
                        return;
                    }
                    return;
            }
        }
    }
}
