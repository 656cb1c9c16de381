/*
 * Places a Painter at an offset that the host's offsetCalculator derives from a packed size and
 * the MeasureScope's layout direction. The size spans from the DrawScope's left and top to the
 * captured right and bottom.
 */
package unnamed;

public final class LayoutOffsetAction implements Function1 {
    public final OffsetHost host;
    public final int right;
    public final DrawScope position;
    public final int bottom;
    public final MeasureScope layoutDirectionSource;

    public LayoutOffsetAction(OffsetHost offsetHost, int right, DrawScope drawScope, int bottom, MeasureScope measureScope) {
        this.host = offsetHost;
        this.right = right;
        this.position = drawScope;
        this.bottom = bottom;
        this.layoutDirectionSource = measureScope;
    }

    @Override
    public final Object invoke(Object obj) {
        Painter placement = (Painter) obj;
        SuspendFunction2 offsetCalculator = this.host.offsetCalculator;
        DrawScope drawScope = this.position;
        int left = drawScope.left;
        // For left 10, right 110, top 20 and bottom 70, the size packs width 100 and height 50 as
        // (100L << 32) | 50. The mask keeps a negative height from sign-extending into the width
        // bits.
        int width = this.right - left;
        int top = drawScope.top;
        // width in the high 32 bits, height in the low 32 bits
        long size = (long) width << 32 | this.bottom - top & 0xffffffffL;
        Painter.placeAtPacked(placement, drawScope, ((PackedIntPair) offsetCalculator.invoke(new PackedSize(size), this.layoutDirectionSource.getLayoutDirection())).packedValue);
        return Unit.INSTANCE;
    }
}
