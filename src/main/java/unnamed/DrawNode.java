/*
 * Caches the drawing produced by a draw block and replays it until something invalidates it. The
 * first draw after a reset runs the block, which must fill state.result, and later draws reuse
 * that result with each new scope. Every lifecycle callback except onAttach calls reset, which
 * clears the flag and the cached result.
 */
package unnamed;

public final class DrawNode extends ModifierNode implements NodeLifecycle, DensityProvider, DrawModifier {
    public final DrawState state;
    public Function1 drawBlock;
    /**
     * True once the draw block has produced state.result; reset clears it so the next draw runs
     * the block again.
     */
    public boolean drawn;

    public DrawNode(DrawState state, Function1 drawBlock) {
        this.state = state;
        this.drawBlock = drawBlock;
        // Gives the shared state a reference back to this node.
        state.node = this;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
        reset();
    }

    @Override
    public final void onRemoved() {
        reset();
    }

    public final void reset() {
        drawn = false;
        state.result = null;
        WeatherUiUtilKt.showDialogIfNeeded(this);
    }

    @Override
    public final void onRemeasure() {
        reset();
    }

    @Override
    public final DensityScale getDensity() {
        return Alignment.requireLayoutNode(this).density;
    }

    @Override
    public final void onCleared() {
        reset();
    }

    @Override
    public final long getSize() {
        return AppUtil.packFloatBits(Alignment.requireCoordinator(this, 4).size);
    }

    @Override
    public final void onDestroy() {
        reset();
    }

    @Override
    public final TextDirection getLayoutDirection() {
        return Alignment.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final void draw(DelegatingDrawScope scope) {
        boolean drawn = this.drawn;
        DrawState state = this.state;
        if (!drawn) {
            state.result = null;
            // The result is cleared first so that a stale one cannot pass the check below if the
            // block fails to set it.
            NumberParser.withDrawBlock(this, new SwitchedLambda(this, state, (byte) 13));
            // A block that never sets state.result ends in an IllegalStateException rather than
            // drawing nothing.
            if (state.result == null) {
                throw Bits.illegalStateException("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        // Later draws skip straight to here and invoke the cached delegate with the new scope.
        final DelegateHolder3 result = state.result;
        result.getClass();
        ((Function1) result.delegate).invoke(scope);
    }
}
