/*
 * Base for painters that draw into a DrawScope at an integer offset. Its helpers pack x and y into
 * one long and can mirror x for right-to-left layout. Each helper first passes the autoMirror flag
 * to ClipPainter scopes, then draws at the packed offset combined with drawScope.size through
 * PackedIntPair.plusPacked.
 */
package unnamed;

public abstract class Painter implements DensityScale {
    public boolean autoMirror;

    public abstract int width();

    public abstract TextDirection layoutDirection();

    public final void applyAutoMirror(DrawScope drawScope) {
        if (drawScope instanceof ClipPainter) {
            ((ClipPainter) drawScope).setAutoMirror(this.autoMirror);
        }
    }

    public final void placeWith(DrawScope drawScope, int x, int y, float alpha, Function1 colorFilter) {
        applyAutoMirror(drawScope);
        // x goes in the high 32 bits and y in the low 32 bits. Masking y stops a negative value
        // from sign-extending over x. For example, x = 3 and y = -1 pack to 0x00000003FFFFFFFF.
        drawScope.drawPainter(PackedIntPair.plusPacked(y & 4294967295L | (long) x << 32, drawScope.size), alpha, colorFilter);
    }

    /**
     * Bit 8 of the mask substitutes DrawDefaults.DEFAULT for the colour filter. Alpha is fixed at
     * 0 in this path.
     */
    public static /* synthetic */ void placeWith$default(Painter painter, DrawScope drawScope, int i, int i1, Function1 function1, int i2) {
        if ((i2 & 8) != 0) {
            function1 = DrawDefaults.DEFAULT;
        }
        painter.placeWith(drawScope, i, i1, 0.0f, function1);
    }

    public static void placeAt(Painter painter, DrawScope drawScope, int i, int i1) {
        painter.applyAutoMirror(drawScope);
        drawScope.drawPainter(PackedIntPair.plusPacked(i1 & 4294967295L | (long) i << 32, drawScope.size), 0.0f, null);
    }

    public static void placeAtPacked(Painter painter, DrawScope drawScope, long j) {
        painter.applyAutoMirror(drawScope);
        drawScope.drawPainter(PackedIntPair.plusPacked(j, drawScope.size), 0.0f, null);
    }

    public static void placeMirrored(Painter painter, DrawScope drawScope, int i, int i1) {
        long packedOffset = (long) i << 32 | i1 & 4294967295L;
        // Mirroring applies only for non-Ltr directions with a non-zero width. A zero width draws
        // at the unmirrored offset.
        if (painter.layoutDirection() == TextDirection.Ltr || painter.width() == 0) {
            painter.applyAutoMirror(drawScope);
            drawScope.drawPainter(PackedIntPair.plusPacked(packedOffset, drawScope.size), 0.0f, null);
        } else {
            // mirror the x offset inside the available width
            long mirroredOffset = (long) ((painter.width() - drawScope.paddingStart) - ((int) (packedOffset >> 32))) << 32 | (int) (packedOffset & 4294967295L) & 4294967295L;
            painter.applyAutoMirror(drawScope);
            drawScope.drawPainter(PackedIntPair.plusPacked(mirroredOffset, drawScope.size), 0.0f, null);
        }
    }

    /**
     * Same placement as placeMirrored, but both paths pass DrawDefaults.DEFAULT as the colour
     * filter.
     */
    public static void placeMirroredWithDefault(Painter painter, DrawScope drawScope, int i, int i1) {
        Function1 function1 = DrawDefaults.DEFAULT;
        long packedOffset = (long) i << 32 | i1 & 4294967295L;
        if (painter.layoutDirection() == TextDirection.Ltr || painter.width() == 0) {
            painter.applyAutoMirror(drawScope);
            drawScope.drawPainter(PackedIntPair.plusPacked(packedOffset, drawScope.size), 0.0f, function1);
        } else {
            long mirroredOffset = (long) ((painter.width() - drawScope.paddingStart) - ((int) (packedOffset >> 32))) << 32 | (int) (packedOffset & 4294967295L) & 4294967295L;
            painter.applyAutoMirror(drawScope);
            drawScope.drawPainter(PackedIntPair.plusPacked(mirroredOffset, drawScope.size), 0.0f, function1);
        }
    }

    public float intrinsicWidth(SizeHint sizeHint) {
        // NaN compares false with every number, so callers must test the result with isNaN rather
        // than by comparison.
        return Float.NaN;
    }
}
