/*
 * Two plain holders: SourceHolder keeps an IndoorState2, and the nested VarianceHolder keeps a
 * Variance that getSource returns.
 */
package unnamed;

public final class SourceHolder {
    public final IndoorState2 source;

    public SourceHolder(final IndoorState2 source) {
        this.source = source;
    }

    public static final class VarianceHolder implements SourceProvider {

        public final Variance source;

        public VarianceHolder(Variance variance) {
            this.source = variance;
        }

        public final Variance getSource() {
            return this.source;
        }
    }
}
