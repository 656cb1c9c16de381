package unnamed;

/**
 * Returns the Variance given at construction, unchanged.
 */
public final class SourceHolder implements SourceProvider {

    public final Variance source;

    public SourceHolder(Variance variance) {
        this.source = variance;
    }

    public final Variance getSource() {
        return this.source;
    }
}
