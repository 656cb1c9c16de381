/*
 * A modifier node for a lazy list that decides whether a layout pass may place items beyond the
 * visible range in a given direction. E measures the single child and places it at its own
 * measured size. canLayoutBeyondBounds first refuses directions that run across the list's
 * orientation. It then uses isBeyondForward to require an item after the range's end, or before
 * its start.
 */
package unnamed;

public final class LazyListLayout extends ModifierNode implements nv5 {
    public static final Companion Companion = new Companion();
    public t06 state;
    public DelegateHolder3 layoutInfo;
    public Orientation2 orientation;

    @Override
    public final fw6 E(gw6 measureScope, zv6 measurable, long constraints) {
        td8 placeable = measurable.u(constraints);
        // The child's own measured width and height become this node's size.
        return measureScope.D(placeable.a, placeable.b, q53.a, new DrawCommandInvoker(placeable, (byte) 6));
    }

    public final boolean canLayoutBeyondBounds(LazyItemRange lazyItemRange, int direction) {
        // Codes 5 and 6 are refused for a horizontal list, 3 and 4 for a vertical one, and 1 and 2
        // pass for both; any other code goes to illegalState.
        if (direction == 5 || direction == 6) {
            if (this.orientation == Orientation2.Horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            if (this.orientation == Orientation2.Vertical) {
                return false;
            }
        } else if (direction != 1 && direction != 2) {
            ThrowHelpers.illegalState("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
        if (isBeyondForward(direction)) {
            // Forward needs end below state.a.g().o - 1: with o equal to 10, end 8 gives true and
            // end 9 gives false. Backward needs start above 0.
            if (lazyItemRange.end < this.state.a.g().o - 1) {
                return true;
            }
            return false;
        } else {
            if (lazyItemRange.start > 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean isBeyondForward(int direction) {
        // Codes 1 and 5 are backward and 2 and 6 forward, whatever the layout direction.
        if (direction == 1) {
            return false;
        }
        if (direction == 2) {
            return true;
        }
        if (direction == 5) {
            return false;
        }
        if (direction == 6) {
            return true;
        }
        if (direction == 3) {
            // Codes 3 and 4 depend on the ordinal of Q read through ai1.o0(this): 3 is forward
            // only at ordinal 1, 4 only at ordinal 0, and any other ordinal reaches
            // noWhenBranchMatched.
            switch (ai1.o0(this).Q.ordinal()) {
                case 0:
                    return false;
                case 1:
                    return true;
                default:
                    break;
            }
            ErrorHandler.noWhenBranchMatched();
            return false;
        }
        if (direction == 4) {
            switch (ai1.o0(this).Q.ordinal()) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    break;
            }
            ErrorHandler.noWhenBranchMatched();
            return false;
        }
        ThrowHelpers.illegalState("Lazy list does not support beyond bounds layout for the specified direction");
        return false;
    }
}
