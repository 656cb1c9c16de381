/*
 * Holds two float biases and turns them into an integer offset that places a packed size inside a
 * packed space, flipping the sign of horizontalBias for any direction other than Ltr; equals and
 * hashCode compare the two biases.
 */
package unnamed;

public final class BiasAlignment {

    public final float horizontalBias;

    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    // sizes are packed as width in the high 32 bits and height in the low 32 bits
    public final long a(long size, long space, dv5 textDirection) {
        int i = (int) (size & 4294967295L);
        int i2 = (int) (space & 4294967295L);
        // Half of the low-32-bit slack, scaled below by 1 + verticalBias, so a bias of -1 gives 0
        // and a bias of 1 gives the full slack.
        float horizontal = (i2 - i) / 2.0f;
        int i3 = (int) (size >> 32);
        int i4 = (int) (space >> 32);
        dv5 textDirection2 = dv5.Ltr;
        float horizontal2 = this.horizontalBias;
        // Only Ltr keeps the bias as given, so for other directions a bias of 1 lands at the
        // opposite edge.
        if (textDirection != textDirection2) {
            horizontal2 *= -1;
        }
        // High-32-bit slack scaled by the bias: size 100 in space 300 with bias 0 gives 100 * 1 =
        // 100, bias -1 gives 0 and bias 1 gives 200.
        float height = (((i4 - i3) / 2.0f) * (horizontal2 + 1));
        float vertical = horizontal * (1 + this.verticalBias);
        int round = Math.round(height);
        // The mask keeps a negative rounded low offset from sign-extending into the high half.
        return (Math.round(vertical) & 4294967295L) | ((long) round << 32);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BiasAlignment) {
            BiasAlignment other2 = (BiasAlignment) other;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            if (Float.compare(this.horizontalBias, other2.horizontalBias) != 0) {
                return false;
            }
            return Float.compare(this.verticalBias, other2.verticalBias) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        sb.append(this.verticalBias);
        sb.append(')');
        return sb.toString();
    }
}
