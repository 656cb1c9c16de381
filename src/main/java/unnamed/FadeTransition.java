/*
 * Immutable value pairing an alpha level with an animation spec, with equality, hashing and text
 * form taken from both fields.
 */
package unnamed;

public final class FadeTransition {
    public final float alpha;
    public final SourceAdapter animationSpec;

    public FadeTransition(float alpha, SourceAdapter animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FadeTransition)) {
            return false;
        }
        FadeTransition fadeTransition = (FadeTransition) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.alpha, fadeTransition.alpha) != 0) {
            return false;
        }
        if (!ObjectChecks.isEqual(this.animationSpec, fadeTransition.animationSpec)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the alpha hash plus the spec hash; a null animationSpec
        // makes this throw.
        return this.animationSpec.hashCode() + (Float.hashCode(this.alpha) * 31);
    }

    @Override
    public final String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}
