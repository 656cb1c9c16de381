/*
 * Measure policy for a constraint-based layout. Each pass reads the width state, lets the
 * ConstraintMeasurer work out a packed size while it fills a fresh map for the children, and reads
 * the height state. It then reports the size with a placement callback that carries the measurer,
 * the children, the map and a variant byte. The kind byte picks only that variant number, and
 * every branch does the same steps.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class LayoutMeasurePolicy implements BoxMeasure {
    public final byte kind;
    public final MutableValue widthState;
    public final ConstraintMeasurer measurer;
    public final ConstraintSpec constraints;
    public final MutableValue heightState;

    public LayoutMeasurePolicy(MutableValue widthState, ConstraintMeasurer measurer, ConstraintSpec constraints, MutableValue heightState, byte kind) {
        this.kind = kind;
        this.widthState = widthState;
        this.measurer = measurer;
        this.constraints = constraints;
        this.heightState = heightState;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraintsPacked) {
        byte kind = this.kind;
        q53 alignmentLines = q53.a;
        ConstraintMeasurer measurer = this.measurer;
        i7b heightState = this.heightState;
        i7b widthState = this.widthState;
        // Kinds 0, 1 and 2 pass their own number to ListMapConsumer. Any other kind, negative ones
        // included, falls to the default branch and passes 3.
        switch (kind) {
            case 0: {
                // A new LinkedHashMap is made on every pass, so entries filled by measurer.f never
                // carry over between passes and keep their insertion order.
                LinkedHashMap map = new LinkedHashMap();
                // The width state is read before measuring, and the height state after it, with
                // both results thrown away.
                widthState.getValue();
                LayoutDirection layoutDirection = scope.getLayoutDirection();
                ConstraintSpec constraints = this.constraints;
                long packed = measurer.f(constraintsPacked, layoutDirection, constraints, list, map);
                heightState.getValue();
                // The packed size is split into its high and low 32 bits: 0x0000006400000032 gives
                // 100 and 50. The low half is masked before the cast, so its sign bit is kept as
                // it stands.
                return scope.layout((int) (packed >> 32), (int) (packed & 0xffffffffL), alignmentLines, new ListMapConsumer(measurer, list, map, (byte) 0));
            }
            case 1: {
                LinkedHashMap map = new LinkedHashMap();
                widthState.getValue();
                LayoutDirection layoutDirection = scope.getLayoutDirection();
                ConstraintSpec constraints = this.constraints;
                long packed = measurer.f(constraintsPacked, layoutDirection, constraints, list, map);
                heightState.getValue();
                return scope.layout((int) (packed >> 32), (int) (packed & 0xffffffffL), alignmentLines, new ListMapConsumer(measurer, list, map, (byte) 1));
            }
            case 2: {
                LinkedHashMap map = new LinkedHashMap();
                widthState.getValue();
                LayoutDirection layoutDirection = scope.getLayoutDirection();
                ConstraintSpec constraints = this.constraints;
                long packed = measurer.f(constraintsPacked, layoutDirection, constraints, list, map);
                heightState.getValue();
                return scope.layout((int) (packed >> 32), (int) (packed & 0xffffffffL), alignmentLines, new ListMapConsumer(measurer, list, map, (byte) 2));
            }
            default: {
                LinkedHashMap map = new LinkedHashMap();
                widthState.getValue();
                LayoutDirection layoutDirection = scope.getLayoutDirection();
                ConstraintSpec constraints = this.constraints;
                long packed = measurer.f(constraintsPacked, layoutDirection, constraints, list, map);
                heightState.getValue();
                return scope.layout((int) (packed >> 32), (int) (packed & 0xffffffffL), alignmentLines, new ListMapConsumer(measurer, list, map, (byte) 3));
            }
        }
    }
}
