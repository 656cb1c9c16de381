/*
 * Most DrawScopeCompat calls are forwarded straight to one CanvasDrawer, while toDp and toPx
 * compute from its density. drawNodeWithLayer makes a node current and points the drawer's shared
 * draw context at that node's canvas, size, layer, density and layout direction. It then runs the
 * node's onDraw with this scope and puts the previous context back afterward. Inside onDraw,
 * drawContentNode looks below the current node for the next draw-kind modifier node and draws it
 * through the owner's shared scope. When it finds none, it draws the coordinator's layout content
 * instead.
 */
package unnamed;

/*
 * Draw scope that forwards its drawing calls to a canvas drawer and remembers the draw node
 * whose content is drawn next.
 */
public final class DelegatingDrawScope implements DrawScopeCompat {
    /**
     * The node now drawing. It is set for the span of drawNodeWithLayer and reset to the enclosing
     * node when onDraw returns, so nested draws unwind in order.
     */
    public DrawNode drawNode;
    /**
     * Receives all drawing and unit conversion. Its drawContext is the shared state that
     * drawNodeWithLayer swaps in and out.
     */
    public final CanvasDrawer canvasDrawer;

    public DelegatingDrawScope() {
        this.canvasDrawer = new CanvasDrawer();
    }

    @Override
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, ComposeUiHelpers style) {
        this.canvasDrawer.drawRoundRect(color, topLeft, size, cornerRadius, style);
    }

    @Override
    public final long dpToSp(float value) {
        return this.canvasDrawer.dpToSp(value);
    }

    @Override
    public final float intToDp(int value) {
        return this.canvasDrawer.intToDp(value);
    }

    @Override
    public final float toDp(float value) {
        // Divides pixels by density, so 30 px at density 3 gives 10.
        return value / this.canvasDrawer.getDensity();
    }

    @Override
    public final void drawPathWithBrush(DrawPath path, ModifierFactory brush, float alpha, ComposeUiHelpers style, int blendMode) {
        this.canvasDrawer.drawPathWithBrush(path, brush, alpha, style, blendMode);
    }

    @Override
    public final float getFontScale() {
        return this.canvasDrawer.getFontScale();
    }

    @Override
    public final void drawCircle(long color, float radius, long center, ComposeUiHelpers style) {
        this.canvasDrawer.drawCircle(color, radius, center, style);
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, ComposeUiHelpers style) {
        this.canvasDrawer.drawArc(color, startAngle, sweepAngle, topLeft, size, style);
    }

    @Override
    public final float toPx(float value) {
        // Multiplies by density, so 10 at density 3 gives 30 px.
        return this.canvasDrawer.getDensity() * value;
    }

    @Override
    public final float getDensity() {
        return this.canvasDrawer.getDensity();
    }

    /**
     * Draws what follows the current node: either the draw-kind modifier nodes found next in the
     * chain, or the coordinator's content when the chain has none. It only works while drawNode is
     * set, that is, from within drawNodeWithLayer.
     */
    public final void drawContentNode() {
        CanvasDrawer canvasDrawer = this.canvasDrawer;
        AppHelper drawContext = canvasDrawer.drawContext;
        DrawCanvas canvas = canvasDrawer.drawContext.getCanvas();
        DrawNode current = this.drawNode;
        if (current == null) {
            throw Bits.illegalState("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
        }
        ModifierNode modifierNode = (ModifierNode) current;
        // The search starts at the child of the current node's underlying node.
        ModifierNode next = modifierNode.node.child;
        // find the next child that draws, stopping at the first layout node
        search: {
            // The mask 4 in aggregateChildKindSet shows that some later node in the chain has the
            // draw kind. Without it the walk is skipped and next becomes null.
            if (next != null && (next.aggregateChildKindSet & 4) != 0) {
                for (; next != null; next = next.child) {
                    int kindSet = next.kindSet;
                    // A node with mask 2 ends the walk with no result. Control then falls through
                    // to drawing with the coordinator below.
                    if ((kindSet & 2) != 0) {
                        break;
                    }
                    if ((kindSet & 4) != 0) {
                        // A draw-kind node was found, so the block exits with next still pointing
                        // at it.
                        break search;
                    }
                }
            }
            // Reached when the chain ends or a layout node comes before any draw node.
            next = null;
        }
        if (next != null) {
            // Serves as a stack of further draw nodes to visit. It is created only when a
            // delegating node has two or more draw-kind delegates.
            SlotList slotList = null;
            while (next != null) {
                // Each DrawNode is drawn with the coordinator it is attached to, sized to that
                // coordinator's measured size. The owner's shared draw scope makes the node
                // current for that call.
                if (next instanceof DrawNode) {
                    DrawNode childDrawNode = (DrawNode) next;
                    DrawLayer layer = (DrawLayer) drawContext.layer;
                    LayoutCoordinator coordinator = Alignment.requireCoordinator(childDrawNode, 4);
                    // Turns the coordinator's measured size into the packed-float size that
                    // drawNodeWithLayer takes.
                    long packFloatBits = AppUtil.packFloatBits(coordinator.measuredSize);
                    ComposeRuntime layoutNode = coordinator.layoutNode;
                    layoutNode.getClass();
                    ((ComposeHostView) LayoutNodeOwners.requireOwner(layoutNode)).getSharedDrawScope().drawNodeWithLayer(canvas, packFloatBits, coordinator, childDrawNode, layer);
                } else if ((next.kindSet & 4) != 0 && next instanceof DelegatingNode) {
                    ModifierNode delegate = ((DelegatingNode) next).delegate;
                    int count = 0;
                    for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindSet & 4) != 0) {
                            // The first match simply replaces next. If it stays the only match,
                            // the loop goes on with it and the stack is never touched.
                            if (++count == 1) {
                                next = delegate;
                            } else {
                                // From the second match on, matches are pushed on the stack,
                                // starting with the earlier one. For example, with draw-kind
                                // delegates A, B and C, A becomes next, then A and B are pushed
                                // and next is cleared, then C is pushed. Since count is 3, the
                                // next node then comes from popOrNull.
                                if (slotList == null) {
                                    slotList = new SlotList(new ModifierNode[16]);
                                }
                                if (next != null) {
                                    slotList.add(next);
                                    next = null;
                                }
                                slotList.add(delegate);
                            }
                        }
                    }
                    // Exactly one draw-kind delegate means the loop is re-entered with next set to
                    // it, skipping the pop.
                    if (count == 1) {
                        continue;
                    }
                }
                // The next node comes from the stack. The loop ends when this yields null.
                next = Alignment.popOrNull(slotList);
            }
            // Only the nodes found here are drawn; nodes further down the chain are not walked by
            // this call.
            return;
        }
        // No draw node follows, so the layout content is drawn with the coordinator that holds the
        // current node.
        LayoutCoordinator coordinator = Alignment.requireCoordinator(current, 4);
        // When the current node is that coordinator's tail, the wrapped coordinator draws instead.
        // getClass makes a null wrapped coordinator fail at once.
        if (coordinator.getTail() == modifierNode.node) {
            coordinator = coordinator.wrapped;
            coordinator.getClass();
        }
        coordinator.draw(canvas, (DrawLayer) drawContext.layer);
    }

    /**
     * Makes node current and sets the shared context to canvas, size and layer, using the
     * coordinator as the density and its layout node's direction. It then calls node.onDraw with
     * this scope. The save/restore pair keeps any canvas transforms made in onDraw from leaking
     * out. The finally block puts back the previous density, direction, canvas, size and layer
     * even when onDraw throws, so an enclosing draw carries on with its own state.
     */
    public final void drawNodeWithLayer(DrawCanvas canvas, long size, LayoutCoordinator coordinator, DrawNode node, DrawLayer layer) {
        DrawNode previousNode = this.drawNode;
        this.drawNode = node;
        TextDirection layoutDirection = coordinator.layoutNode.layoutDirection;
        AppHelper appHelper = this.canvasDrawer.drawContext;
        DrawParams drawParams = ((CanvasDrawer) appHelper.drawScope).drawParams;
        DensityScope previousDensity = drawParams.density;
        TextDirection previousDirection = drawParams.layoutDirection;
        DrawCanvas previousCanvas = appHelper.getCanvas();
        long previousSize = appHelper.getSize();
        DrawLayer previousLayer = (DrawLayer) appHelper.layer;
        appHelper.setDensity(coordinator);
        appHelper.setLayoutDirection(layoutDirection);
        appHelper.setCanvas(canvas);
        appHelper.setSize(size);
        appHelper.layer = layer;
        canvas.save();
        try {
            node.onDraw(this);
        } finally {
            canvas.restore();
            appHelper.setDensity(previousDensity);
            appHelper.setLayoutDirection(previousDirection);
            appHelper.setCanvas(previousCanvas);
            appHelper.setSize(previousSize);
            appHelper.layer = previousLayer;
        }
        // Reset after the finally block, so a nested call leaves the enclosing node current again.
        this.drawNode = previousNode;
    }

    @Override
    public final AppHelper getDrawContext() {
        return this.canvasDrawer.drawContext;
    }

    @Override
    public final long getSize() {
        return this.canvasDrawer.getSize();
    }

    /**
     * Fills a rect on the current canvas using the brush. topLeft and size each pack two floats:
     * the high 32 bits hold x or width and the low 32 bits hold y or height. Right and bottom are
     * the offset plus the extent, so topLeft (10, 20) with size (30, 40) draws 10,20 to 40,60.
     */
    public final void drawRectFromOffset(ModifierFactory brush, long topLeft, long size, float alpha, ComposeUiHelpers style, int blendMode) {
        CanvasDrawer canvasDrawer = this.canvasDrawer;
        DrawCanvas canvas = canvasDrawer.drawParams.canvas;
        float left = Float.intBitsToFloat((int)(topLeft >> 32));
        float top = Float.intBitsToFloat((int)(topLeft & 0xFFFFFFFFL));
        float right = Float.intBitsToFloat((int)(size >> 32)) + Float.intBitsToFloat((int)(topLeft >> 32));
        float bottom = Float.intBitsToFloat((int)(size & 4294967295L)) + Float.intBitsToFloat((int)(topLeft & 4294967295L));
        canvas.drawRect(left, top, right, bottom, canvasDrawer.configurePaint(brush, style, alpha, null, blendMode, 1));
    }

    /**
     * Unpacks topLeft and size the same way as drawRectFromOffset. cornerRadius packs the x radius
     * in the high bits and the y radius in the low bits. Where the rect version passes blendMode,
     * this one passes the fixed value 3.
     */
    public final void drawRoundRectFromOffset(ModifierFactory brush, long topLeft, long size, long cornerRadius, float alpha, ComposeUiHelpers style) {
        CanvasDrawer canvasDrawer = this.canvasDrawer;
        DrawCanvas canvas = canvasDrawer.drawParams.canvas;
        float left = Float.intBitsToFloat((int)(topLeft >> 32));
        float top = Float.intBitsToFloat((int)(topLeft & 0xFFFFFFFFL));
        float right = Float.intBitsToFloat((int)(size >> 32)) + Float.intBitsToFloat((int)(topLeft >> 32));
        float bottom = Float.intBitsToFloat((int)(size & 4294967295L)) + Float.intBitsToFloat((int)(topLeft & 4294967295L));
        canvas.drawRoundRect(left, top, right, bottom, Float.intBitsToFloat((int)(cornerRadius >> 32)), Float.intBitsToFloat((int)(cornerRadius & 4294967295L)), canvasDrawer.configurePaint(brush, style, alpha, null, 3, 1));
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, ComposeUiHelpers style, int blendMode) {
        this.canvasDrawer.drawRect(color, topLeft, size, style, blendMode);
    }

    @Override
    public final TextDirection getLayoutDirection() {
        return this.canvasDrawer.drawParams.layoutDirection;
    }

    @Override
    public final long pxToSp(float value) {
        return this.canvasDrawer.pxToSp(value);
    }

    @Override
    public final void drawImage(BitmapImage bitmapImage, long offset, long size, long dstSize, float alpha, TintFilter colorFilter, int blendMode) {
        this.canvasDrawer.drawImage(bitmapImage, offset, size, dstSize, alpha, colorFilter, blendMode);
    }

    @Override
    public final long dpSizeToSize(long value) {
        return this.canvasDrawer.dpSizeToSize(value);
    }

    @Override
    public final int roundToPx(float value) {
        return this.canvasDrawer.roundToPx(value);
    }

    @Override
    public final long getCenter() {
        return this.canvasDrawer.getCenter();
    }

    @Override
    public final float spToPx(long value) {
        return this.canvasDrawer.spToPx(value);
    }

    @Override
    public final long sizeToDpSize(long value) {
        return this.canvasDrawer.sizeToDpSize(value);
    }

    @Override
    public final float spToDp(long value) {
        return this.canvasDrawer.spToDp(value);
    }

    @Override
    public final void drawPathWithColor(DrawPath path, long color, ComposeUiHelpers style) {
        this.canvasDrawer.drawPathWithColor(path, color, style);
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth) {
        this.canvasDrawer.drawLine(color, start, end, strokeWidth);
    }
}
