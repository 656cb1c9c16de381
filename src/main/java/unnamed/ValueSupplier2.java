/*
 * Computes one float from a scroll node's position state, chosen by mode. Mode 0 gives page × 500
 * + offset, and mode 1 adds 100 when the state has a fraction. Any other mode gives an extent
 * taken from the packed bounds, minus the span from start to end.
 */
package unnamed;

public final class ValueSupplier2 implements Function0 {
    public final byte mode;
    public final ScrollableSemanticsNode node;

    public ValueSupplier2(ScrollableSemanticsNode scrollableSemanticsNode, byte b) {
        this.mode = b;
        this.node = scrollableSemanticsNode;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        ScrollableSemanticsNode scrollableSemanticsNode = this.node;
        switch (b) {
            case 0:
                ScrollPageState scrollPageState = scrollableSemanticsNode.positionState.state;
                // Page 2 with offset 40 gives 1040.
                return Float.valueOf((scrollPageState.getPage() * 500) + scrollPageState.getOffset());
            case 1:
                ScrollPageState scrollPageState2 = scrollableSemanticsNode.positionState.state;
                int page = scrollPageState2.getPage();
                int offset = scrollPageState2.getOffset();
                // With a fraction, page 2 and offset 40 give 1140; without one, 1040.
                return Float.valueOf(scrollPageState2.hasFraction() ? (page * 500) + offset + 100.0f : (page * 500) + offset);
            default:
                ScrollPageState scrollPageState3 = scrollableSemanticsNode.positionState.state;
                // A vertical orientation takes the low 32 bits of the packed value, otherwise the
                // high 32 bits. The result is that extent minus (end − start): for example, 800
                // with start 100 and end 300 gives 600.
                int intBits = (int) (scrollPageState3.getBounds().orientation == Orientation2.Vertical ? scrollPageState3.getBounds().getPacked() & 4294967295L : scrollPageState3.getBounds().getPacked() >> 32);
                ScrollPageState scrollPageState4 = scrollableSemanticsNode.positionState.state;
                return Float.valueOf(intBits - (-scrollPageState4.getBounds().start + scrollPageState4.getBounds().end));
        }
    }
}
