/*
 * Placement object that packs a width and a height into one long through setPacked at
 * construction. The $mode byte is stored, but no behaviour here depends on it. Every mode packs
 * the same way, computeMode returns Integer.MIN_VALUE, and updateValue returns immediately.
 */
package unnamed;

public final class TimedValue3 extends LayoutPlaceable {
    public final byte $mode;

    public TimedValue3(byte b, int width, int height) {
        this.$mode = b;
        int i$iv$iv = width;
        // First value in the high 32 bits, second in the low 32 bits.
        long j$iv$iv = (((long) (height & (-1))) & 0xFFFFFFFFL) | (((long) (i$iv$iv & (-1))) << 32);
        // All three branches make the same call, so mode 0, 1, 2 or any other byte packs
        // identically.
        switch (this.$mode) {
            case 1:
                setPacked(j$iv$iv);
                break;
            case 2:
                setPacked(j$iv$iv);
                break;
            default:
                setPacked(j$iv$iv);
                break;
        }
    }

    private final void scheduleStep(long j, float f, LayerCallback callback) {
    }

    private final void scheduleEnd(long j, float f, LayerCallback callback) {
    }

    private final void scheduleRepeat(long j, float f, LayerCallback callback) {
    }

    @Override
    public final int computeMode(AlignmentKey key) {
        // Ignores the key and returns Integer.MIN_VALUE for every mode.
        switch (this.$mode) {
            case 0:
                return Integer.MIN_VALUE;
            case 1:
            default:
                return Integer.MIN_VALUE;
        }
    }

    @Override
    public final void updateValue(long j, float f, LayerCallback callback) {
        // For every mode, returns without using the position, the float or the callback.
        switch (this.$mode) {
            case 0: {
                return;
            }
            case 1:
            default:
                return;
        }
    }
}
