/*
 * Ties cancellation to the thread that created the object: cancelling interrupts that thread, and
 * setResultReady marks normal completion. A single int state, changed through Unsafe at
 * STATE_OFFSET, moves from active to either completed or cancelled. A cancelled state then becomes
 * cancelled-confirmed once the interrupt has been sent.
 */
package unnamed;

public final class ThreadBoundJob extends CancellationNode {

    /**
     * Offset of _state$volatile, resolved once in the static block. Any failure there is rethrown
     * unchanged and fails class initialization.
     */
    public static final long STATE_OFFSET;
    private static final int STATE_ACTIVE = 0;
    private static final int STATE_COMPLETED = 1;
    private static final int STATE_CANCELLED = 2;
    private static final int STATE_CANCELLED_CONFIRMED = 3;
    /**
     * Captured at construction, so the object must be created on the thread that cancel should
     * interrupt.
     */
    public final Thread thread = Thread.currentThread();
    private volatile int _state$volatile;
    public CancelHandle handle;

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void cancel(Throwable cause) {
        while (true) {
            int s = UnsafeAccess.UNSAFE.getIntVolatile(this, STATE_OFFSET);
            switch (s) {
                case STATE_ACTIVE:
                    // A lost race re-reads the state and retries.
                    if (!UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, s, STATE_CANCELLED)) {
                        continue;
                    }

                    // The interrupt is sent while the state is CANCELLED and only then confirmed.
                    // This lets setResultReady spin until the interrupt has been delivered.
                    this.thread.interrupt();
                    UnsafeAccess.UNSAFE.putIntVolatile(this, STATE_OFFSET, STATE_CANCELLED_CONFIRMED);
                    return;
                default:
                    switch (s) {
                        case STATE_COMPLETED:
                        case STATE_CANCELLED:
                        case STATE_CANCELLED_CONFIRMED:
                            return;
                    }
            }
            // Only a state value outside the four known ones reaches here.
            throwIllegalState(s);
            throw null;
        }
    }

    public final void setResultReady() {
        while (true) {
            int s = UnsafeAccess.UNSAFE.getIntVolatile(this, STATE_OFFSET);
            switch (s) {
                case STATE_ACTIVE:
                    if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, s, STATE_COMPLETED)) {
                        // On completion, the cancel handle is disposed if one was registered.
                        CancelHandle h = this.handle;
                        if (h != null) {
                            h.dispose();
                        }
                        return;
                    }
                    break;
                case STATE_CANCELLED:
                    // wait until the interrupt has been delivered
                    break;
                default:
                    if (s != STATE_CANCELLED_CONFIRMED) {
                        throwIllegalState(s);
                        throw null;
                    }

                    // Clears the calling thread's interrupt flag, which cancel set when the
                    // calling thread is the bound one.
                    boolean unused = Thread.interrupted();
                    return;
            }
        }
    }

    public static void throwIllegalState(int state) {
        String message = "Illegal state ".concat(String.valueOf(state));
        throw new IllegalStateException(message.toString());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ThreadBoundJob.class.getDeclaredField("_state$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
