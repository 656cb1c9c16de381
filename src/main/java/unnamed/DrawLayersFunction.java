/*
 * A draw callback that draws the node's own content and then up to two painters on top of it. Each
 * painter is drawn only when the corresponding check on state returns true. Both painters use the
 * same size; the first is drawn at offset 0L and the second at secondOffset.
 */
package unnamed;

public final class DrawLayersFunction implements Function1 {
    public final ValueProvider3 state;
    public final Painter firstPainter;
    public final long size;
    public final Painter secondPainter;
    public final long secondOffset;

    @Override
    public final Object invoke(Object obj) {
        DelegatingDrawScope scope = (DelegatingDrawScope) obj;
        scope.getClass();
        // Content is drawn first so that the painters overlay it.
        scope.drawContent();
        if (this.state.drawsFirst()) {
            DrawScopeCompat.drawPainter(scope, this.firstPainter, 0L, this.size, 0.0f, null, 58);
        }
        if (this.state.drawsSecond()) {
            DrawScopeCompat.drawPainter(scope, this.secondPainter, this.secondOffset, this.size, 0.0f, null, 56);
        }
        return Unit.INSTANCE;
    }

    public DrawLayersFunction(ValueProvider3 state, Painter firstPainter, long size, Painter secondPainter, long secondOffset) {
        this.state = state;
        this.firstPainter = firstPainter;
        this.size = size;
        this.secondPainter = secondPainter;
        this.secondOffset = secondOffset;
    }
}
