/*
 * Continuation that stores intermediate values across suspensions of MapBuilder.build. When
 * resumed, it passes itself back into build.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapContinuation extends Continuation2 {
    public BuildState state;
    public MapBuilder source;
    public LinkedHashMap map;
    public String key;
    public Object result;
    public int stateBits;
    public final MapBuilder owner;

    public MapContinuation(MapBuilder owner, CreatingLambda continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of stateBits before re-entering build. Lower bits are left unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        // Passes null as the first argument, with this continuation supplying the saved state.
        return this.owner.build(null, this);
    }
}
