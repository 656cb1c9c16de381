/*
 * Passes text to the inherited g when lenient, and otherwise to h on the inherited b cast to dq1.
 * Null text fails at getClass before either call.
 */
package unnamed;

public final class ConditionalWriter extends ln1 {
    public final boolean lenient;

    public ConditionalWriter(dq1 target, boolean lenient) {
        super(target);
        this.lenient = lenient;
    }

    @Override
    public final void g(String text) {
        text.getClass();
        if (this.lenient) {
            super.g(text);
            return;
        }

        ((dq1) b).h(text);
    }
}
