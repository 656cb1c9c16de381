/*
 * Delivers a typeface lookup result in one of two ways chosen by mode. Mode 0 hands it to a single
 * holder, substituting a result built with code -3 when the value is null. Any other mode treats
 * the target as a key: it takes and removes every callback waiting on that key in the shared
 * registry, then passes the result to each.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultDispatcher2 implements ValueConsumer {
    public final Object target;
    public final byte mode;

    public ResultDispatcher2(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0: {
                TypefaceResult result = (TypefaceResult) value;
                TypefaceResult delivered = result == null ? new TypefaceResult(-3) : result;
                ((MultiHolder) this.target).deliverResult(delivered);
                return;
            }
            default: {
                TypefaceResult result = (TypefaceResult) value;
                ArrayList callbacks;
                // Takes the pending callbacks for this key and notifies them outside the lock.
                synchronized (TypefaceRequestRegistry.lock) {
                    LookupMap pending = TypefaceRequestRegistry.pendingCallbacks;
                    callbacks = (ArrayList) pending.get((String) this.target);
                    // No pending callbacks for this key means nothing is delivered.
                    if (callbacks == null) {
                        return;
                    }
                    pending.remove((String) this.target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((ValueConsumer) callbacks.get(i)).accept(result);
                }
                return;
            }
        }
    }
}
