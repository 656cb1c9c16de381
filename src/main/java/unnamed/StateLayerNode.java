/*
 * Draw modifier node that paints a black state overlay over its content. The overlay uses 30%
 * alpha while pressedShown is set, 10% while hovered or focused, and is absent otherwise. onAttach
 * launches IpcLambda1 of kind 11 with this node in the node's coroutine scope.
 */
package unnamed;

public final class StateLayerNode extends ModifierNode implements DrawModifierNode {
    public final BrushSpec source;
    public boolean hovered;
    public boolean focused;
    public boolean pressedShown;

    public StateLayerNode(final BrushSpec source) {
        this.source = source;
    }

    @Override
    public void onAttach() {
        BuildersKt.launch(this.getCoroutineScope(), null, null, new IpcLambda1((byte)11, null, this), 3);
    }

    @Override
    public void draw(final DelegatingDrawScope delegatingDrawScope) {
        // The content is drawn first, so the overlay lies on top of it.
        delegatingDrawScope.drawContentNode();
        final DrawScopeCompat drawScope = delegatingDrawScope.drawScope;
        if (this.pressedShown) {
            // Pressed takes priority over hovered and focused; the overlay starts at offset 0 and
            // covers the whole draw size.
            DrawScopeCompat.drawRipple(delegatingDrawScope, Color2.withAlpha(0.3f, Color2.BLACK), 0L, drawScope.getSize(), 122);
        }
        else if (this.hovered || this.focused) {
            DrawScopeCompat.drawRipple(delegatingDrawScope, Color2.withAlpha(0.1f, Color2.BLACK), 0L, drawScope.getSize(), 122);
        }
    }
}
