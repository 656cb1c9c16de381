/*
 * Runnable tagged with a mode byte chosen by its constructor: the int-and-Bundle form sets 1, the
 * Uri form 5, the two-int form 6 and the six-int form 8, while the two forms taking a byte store
 * the caller's value. Other arguments are not stored. run reads the mode into a local, and the
 * step methods have empty bodies.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class BundleTask implements Runnable {

    /**
     * Fixed at construction; the only state an instance keeps.
     */
    public final byte mode;

    public BundleTask(CallbackBridge request, int id, int size, int flags, int feedId, int always, Bundle extras) {
        this.mode = 8;
    }

    /**
     * Caller picks the mode here; any byte value is accepted as given.
     */
    public BundleTask(CallbackBridge request, String action, Bundle extras, byte mode) {
        this.mode = mode;
    }

    public BundleTask(CallbackBridge request, int limit, Bundle extras) {
        this.mode = 1;
    }

    public BundleTask(CallbackBridge request, int flags, Uri uri, boolean useCache, Bundle extras) {
        this.mode = 5;
    }

    public BundleTask(CallbackBridge request, int limit, int size, Bundle extras) {
        this.mode = 6;
    }

    public BundleTask(CallbackBridge request, Bundle extras, byte mode) {
        this.mode = mode;
    }

    private final void stepOne() {
    }

    private final void stepTwo() {
    }

    private final void stepThree() {
    }

    private final void stepFour() {
    }

    private final void stepFive() {
    }

    private final void stepSix() {
    }

    private final void stepSeven() {
    }

    private final void stepEight() {
    }

    private final void stepNine() {
    }

    private final void stepTen() {
    }

    @Override
    public final void run() {
        byte mode = this.mode;
    }
}
