/*
 * Supplies a drag shadow whose size comes from a packed long and whose picture comes from a
 * caller-supplied draw block. onDrawShadow points a fresh draw scope at the platform canvas
 * through a StateStore, runs the block, and then puts back the scope's former settings.
 * onProvideShadowMetrics turns the same packed size into whole-pixel dimensions.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class SizedDragShadowBuilder extends View.DragShadowBuilder {
    public final ScreenDensity density;
    public final long size;
    public final UnaryFunction drawBlock;

    public SizedDragShadowBuilder(ScreenDensity density, long size, UnaryFunction drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onDrawShadow(Canvas canvas) {
        DrawScopeImpl drawScope = new DrawScopeImpl();
        Canvas canvas2 = CanvasDefaults.emptyCanvas;
        StateStore stateStore = new StateStore();
        stateStore.canvas = canvas;
        DrawParams params = drawScope.params;
        // The scope's former density, direction, canvas and size are saved so they can be put back
        // once the block has drawn.
        DensityInfo previousDensity = params.density;
        TextDirection previousDirection = params.direction;
        DrawCanvas previousCanvas = params.canvas;
        long previousSize = params.size;
        params.density = this.density;
        params.direction = TextDirection.Ltr;
        params.canvas = stateStore;
        params.size = this.size;
        // Save and restore on the wrapper bracket the block, so canvas state the block changes is
        // undone before the parameters are reset.
        stateStore.save();
        this.drawBlock.invoke(drawScope);
        stateStore.restore();
        params.density = previousDensity;
        params.direction = previousDirection;
        params.canvas = previousCanvas;
        params.size = previousSize;
    }

    /**
     * Each dimension is divided by the density scale before roundToPx; a width of 300 with scale 3
     * passes 100.
     */
    @Override // android.view.View.DragShadowBuilder
    public final void onProvideShadowMetrics(Point point, Point point2) {
        // The size holds the width's float bits in the high 32 bits and the height's in the low 32 bits.
        point.set(this.density.roundToPx(Float.intBitsToFloat((int) (this.size >> 32)) / this.density.getScale()), this.density.roundToPx(Float.intBitsToFloat((int) (this.size & 0xffffffffL)) / this.density.getScale()));
        // The touch point is the shadow's center, halved with integer division, so a 101 by 50
        // pixel shadow gets (50, 25).
        point2.set(point.x / 2, point.y / 2);
    }
}
