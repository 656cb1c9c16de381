/*
 * A draw node that paints its content and then a colored rectangle for a gauge indicator. The
 * color comes from an animation started by model, seeded with the color last stored in cache, and
 * an override color can replace it. While the cache is active, the chosen color is written back
 * for the next draw. The indicator from repository takes precedence over the one from preferences.
 */
package unnamed;

public final class WeatherGaugeNode extends ModifierNode implements DrawModifierNode {
    public AnimatedColorSource model;
    public IndicatorRepository repository;
    public IndicatorPreferences preferences;
    public ColorOverride cache;

    @Override
    public final void drawIndicator(DelegatingDrawScope drawScope) {
        // Content is drawn first so that the rectangle lies on top of it.
        drawScope.drawContentNode();

        final AnimatedColorState state = this.model.animate(
                new TransitionLambda2(this, (byte) 0),
                cache.hasColor() ? new Color2(cache.color) : null,
                null,
                new TransitionLambda2(this, (byte) 1)
        );

        long animated = ((Color2) state.getValue()).value;

        long color = animated;
        // The override color is used only while the cache is active and its overriding flag is
        // true.
        if (cache.isActive() && ((Boolean) ((SnapshotState) cache.animation.overriding).getValue()).booleanValue())
            color = ((Color2) ((SnapshotState) cache.animation.overrideColor).getValue()).value;
        if (cache.isActive())
            cache.color = color;

        // A fully transparent color draws nothing, and the indicator lookup is skipped.
        if (Color2.alpha(color) == 0.0f) return;

        final GaugeIndicator indicator = repository.current.indicator != null
                ? repository.current.indicator
                : preferences.current.indicator;

        if (indicator != null && indicator.visible) {
            final CoordinatorNode node = Alignment.requireCoordinator(this);
            final Coordinates cv = node.parent();
            final long j;
            // For example, a parent 100 wide and 50 high gives the float bits of 100.0 and 50.0 as
            // the rectangle size. With no parent, the size is 0.
            if (cv != null) {
                long parentSize = ((CoordinatorNode) cv).size;
                // packs the integer width and height as two floats
                j = (long) Float.floatToRawIntBits((int) (parentSize >> 32)) << 32
                        | Float.floatToRawIntBits((int) (parentSize & 0xffffffffL)) & 0xffffffffL;
            } else {
                j = 0L;
            }
            final Coordinates cv1 = node.parent();
            // For example, a node at (10.0, 20.0) in its parent gives a top-left of (-10.0,
            // -20.0). The rectangle then starts at the parent's origin and spans the parent's full
            // size.
            DrawScopeCompat.drawRect(
                    drawScope,
                    color,
                    // flipping the sign bits negates both packed float components
                    (cv1 != null
                            ? ((CoordinatorNode) cv1).positionOf(node, 0L)
                            : 0L) ^ 0x8000000080000000L,
                    j,
                    120
            );
        } else DrawScopeCompat.drawRect(
                drawScope,
                color,
                0L,
                0L,
                126
        );

    }

}
