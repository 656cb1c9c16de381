/*
 * Holds the suspended flag, parameters map and cached Boolean of a suspended TileLoader.getOrLoad
 * call; on resumption it stores the result, marks the label with the sign bit and re-enters
 * getOrLoad with false and itself.
 */
package unnamed;

import java.util.Map;

public final class SuspendCallContinuation2 extends ww1 {
    public boolean suspended;
    public Map parameters;
    public Boolean cachedResult;
    public Object result;
    public int label;
    public final TileLoader owner;

    public SuspendCallContinuation2(TileLoader tileLoader, ww1 continuation) {
        super(continuation);
        this.owner = tileLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOrLoad(false, this);
    }
}
