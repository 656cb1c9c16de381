/*
 * Compose pointer input handler that passes its stored items, state and float, together with the
 * pointer scope, to one call of rg5.l, and reports only whether that call suspended.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

public final class PointerEventHandler implements PointerInputEventHandler {
    public final float value;
    public final h16 state;
    public final ArrayList items;

    public PointerEventHandler(h16 state, float value, ArrayList items) {
        this.state = state;
        this.value = value;
        this.items = items;
    }

    @Override
    public final Object invoke(th8 pointerScope, uw1 continuation) {
        Object result = rg5.l(new xd2(this.items, pointerScope, this.state, this.value, null), continuation);
        n9c unit = n9c.a;
        wy1 suspended = wy1.COROUTINE_SUSPENDED;
        // A result that is not the suspension marker is replaced by the unit value n9c.a, so
        // invoke returns either the marker or unit and never the value rg5.l produced.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
