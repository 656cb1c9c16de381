/*
 * Returns value minus (bound − a) when 0.7·bound < a ≤ bound, where a is |offset + value − value|,
 * and otherwise value minus 0.3·bound; bound 10 with a = 8 subtracts 2.
 */
package unnamed;

public final class BoundedDampingFunction implements DampingFunction {
    @Override
    public final float dampen(float value, float offset, float bound) {
        float absoluteValue = Math.abs(offset + value - value);
        float damped = (0.3f * bound) - (0.0f * absoluteValue);
        return value - ((absoluteValue <= bound) && (bound - damped < absoluteValue) ? bound - absoluteValue : damped);
    }
}
