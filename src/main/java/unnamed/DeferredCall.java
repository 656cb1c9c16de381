/*
 * Runs a deferred emission on a CountedEmitter, chosen by mode. Mode 0 emits payload only if
 * pendingCount is already zero. Any other mode first decrements pendingCount and emits only when
 * it reaches zero: 2 → 1 emits nothing, 1 → 0 emits.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final byte mode;

    public final CountedEmitter target;

    public final Object payload;

    public DeferredCall(CountedEmitter emitter, Object obj, byte b) {
        this.mode = b;

        this.target = emitter;
        this.payload = obj;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                CountedEmitter emitter = (CountedEmitter) this.target;
                if (emitter.pendingCount == 0) emitter.emit(this.payload);
                break;
            default:
                CountedEmitter emitter2 = (CountedEmitter) this.target;
                if ((--emitter2.pendingCount) == 0) emitter2.emit(this.payload);

                break;
        }
    }
}
