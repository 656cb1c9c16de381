/*
 * A one-argument function that places a selection handle painter and returns Unit. which 0 places
 * it at the end placeable and offset, and any other value uses the start ones. Both branches
 * otherwise run the same alignment and placement steps.
 */
package unnamed;

public final class SelectionHandleDrawer extends Lambda implements Function1 {
    public final byte which;
    public final SelectionState state;

    public SelectionHandleDrawer(SelectionState selectionState, byte b) {
        super(1);
        this.which = b;
        this.state = selectionState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SelectionState selectionState = this.state;
        switch (this.which) {
            case 0:
                Painter painter = (Painter) obj;
                DrawScope drawScope = selectionState.endPlaceable;
                drawScope.getClass();
                long j = selectionState.endOffset;
                // Packs x into the high 32 bits and y into the low 32 bits, so x 3 and y 5 become
                // 0x0000000300000005. Masking y stops a negative y from sign-extending over x. The
                // text direction is always Ltr.
                Painter.placeAtPacked(painter, drawScope, selectionState.spec.alignment.getOffset(((long) drawScope.x << 32) | (drawScope.y & 4294967295L), j, TextDirection.Ltr));
                break;
            default:
                // The end placeable (case 0) and the start placeable here must be non-null,
                // because getClass throws on null.
                Painter painter2 = (Painter) obj;
                DrawScope drawScope2 = selectionState.startPlaceable;
                drawScope2.getClass();
                long j2 = selectionState.startOffset;
                Painter.placeAtPacked(painter2, drawScope2, selectionState.spec.alignment.getOffset(((long) drawScope2.x << 32) | (drawScope2.y & 4294967295L), j2, TextDirection.Ltr));
                break;
        }
        return unit;
    }
}
