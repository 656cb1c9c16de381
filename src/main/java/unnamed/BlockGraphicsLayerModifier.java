/*
 * A modifier node that lays out its content at the size of the placeable it gets and supplies
 * graphics-layer properties from the block held in o. When t0 runs and the layer state is not
 * cached, the block runs on a shared recorder, and the recorder's sender and enabled flag are read
 * afterwards. Otherwise the cached pair is used. Properties reach the receiver only when enabled
 * is true.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends ModifierNode implements nv5, PropertyApplier {

    public Function1 o;

    @Override
    public final fw6 E(gw6 measure, zv6 constraints, long bounds) {
        td8 placeable = constraints.u(bounds);
        // The placeable's a and b become the reported size, and the placement lambda holds both
        // the placeable and this node.
        return measure.D(placeable.a, placeable.b, q53.a, new SwitchLambda(placeable, this, (byte) 5));
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final boolean y0() {
        return false;
    }

    @Override
    public final void t0(oka receiver) {
        LayerState state = ai1.m0(this, 2);
        Sender sender;
        boolean enabled;
        if (!state.cached) {
            // Runs the block on a shared, reset recorder without tracking state reads
            ScopeRecorder cached = AppUtils.cachedInstance;
            if (cached == null) {
                AppUtils.cachedInstance = new ScopeRecorder();
            } else {
                cached.reset();
            }
            ScopeRecorder recorder = AppUtils.cachedInstance;
            // Config and size are copied in before the block runs, so the block reads the current
            // node's values and not values left from an earlier use.
            recorder.config = state.node.config;
            recorder.size = AppUtil.toSize(state.size);
            r0b current = RequestParams.current();
            Function1 observer;
            if (current != null) {
                observer = current.e();
            } else {
                observer = null;
            }
            r0b old = RequestParams.makeCurrent(current);
            try {
                this.o.invoke(recorder);
            } finally {
                // Restoring in finally puts the previous current value and its observer back even
                // when the block throws.
                RequestParams.restore(current, old, observer);
            }
            sender = recorder.sender;
            enabled = recorder.enabled;
        } else {
            sender = state.cachedSender;
            enabled = state.cachedEnabled;
        }
        if (!enabled) {
            return;
        } else {
            GraphicsLayerUtil.apply(receiver, sender);
            return;
        }
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.o + ")";
    }

}
