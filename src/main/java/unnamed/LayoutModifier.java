/*
 * Layout modifier node that hands measurement to a replaceable three-argument function block.
 */
package unnamed;

public final class LayoutModifier extends ModifierNode implements LayoutModifier2 {
    public Function3 measureBlock;

    @Override
    public final MeasureResult measure(MeasureScope receiver, Measurable measurable, long constraints) {
        // Wraps the packed constraints in a Constraints object before passing receiver, measurable
        // and constraints to measureBlock, and casts the block's result to MeasureResult.
        return (MeasureResult) this.measureBlock.invoke(receiver, measurable, new Constraints(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
    }
}
