/*
 * Holds two suppliers, one for the current value and one for the maximum. toString evaluates both
 * at call time and always reports reverseScrolling as false.
 */
package unnamed;

public final class ScrollAxisRange {
    public final Supplier value;
    public final Supplier maxValue;

    public ScrollAxisRange(Supplier v, Supplier m) {
        this.value = v;
        this.maxValue = m;
    }

    @Override
    public final String toString() {
        // The suppliers are invoked on every call, so the text reflects their values at that
        // moment.
        return "ScrollAxisRange(value=" + this.value.invoke() + ", maxValue=" + this.maxValue.invoke() + ", reverseScrolling=" + false + ")";
    }

}
