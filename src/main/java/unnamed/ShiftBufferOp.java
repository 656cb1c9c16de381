/*
 * ArrayStep that works on the last count entries of the group at index v in a RingBuffer, where
 * count comes from ctx.d(0). Every Boundary in that tail is handed to sheetBinding.e and every
 * ScopeUpdater gets c(). The step then checks that count is positive and that the new end stays at
 * or after the group start, calls K, and moves ringBuffer.i down by count when it lies at or after
 * that start.
 */
package unnamed;

public final class ShiftBufferOp extends ArrayStep {
    public static final ShiftBufferOp DEFAULT;

    public ShiftBufferOp(final int n, final int n2, final int n3) {
        super(n, n2, n3);
    }

    @Override
    public final void d(final ShiftContext ctx, final Encoder scope, final RingBuffer ringBuffer, final SheetBinding sheetBinding, final ShiftListener shiftListener) {
        final int count = ctx.d(0);
        final int v = ringBuffer.v;
        final int o = ringBuffer.O(ringBuffer.b, ringBuffer.q(v));
        final int f = ringBuffer.f(ringBuffer.b, ringBuffer.q(v + 1));
        // Starting at max(o, f - count) keeps the loop inside the group when count exceeds its
        // size; e.g. o = 10, f = 14, count = 6 visits 10 to 13.
        for (int i = Math.max(o, f - count); i < f; ++i) {
            // g maps the index i to a slot in the array c.
            final Object c = ringBuffer.c[ringBuffer.g(i)];
            if (c instanceof Boundary) {
                sheetBinding.e((Boundary)c);
            }
            else if (c instanceof ScopeUpdater) {
                ((ScopeUpdater)c).c();
            }
        }
        // A count of zero or less reaches pn1.a with "Check failed".
        if (count <= 0) {
            pn1.a("Check failed");
        }
        final int v2 = ringBuffer.v;
        final int o2 = ringBuffer.O(ringBuffer.b, ringBuffer.q(v2));
        // Worked example: o2 = 10, end 14 and count 6 give f2 = 8, below o2, so the next check
        // reaches pn1.a.
        final int f2 = ringBuffer.f(ringBuffer.b, ringBuffer.q(v2 + 1)) - count;
        if (f2 < o2) {
            pn1.a("Check failed");
        }
        // K receives the new end, the count and the group index.
        ringBuffer.K(f2, count, v2);
        final int i2 = ringBuffer.i;
        // i moves only when it is at or after the group start; e.g. i = 12 with count 2 becomes
        // 10.
        if (i2 >= o2) {
            ringBuffer.i = i2 - count;
        }
    }

    static {
        DEFAULT = new ShiftBufferOp(1, 0, 2);
    }
}
