/*
 * Provider that builds a new two-part object on every get() call. It calls both wrapped providers
 * and combines their results.
 */
package unnamed;

public final class PairProvider implements ValueProvider {
    public final byte type;
    public final ValueProvider first;
    public final ValueProvider second;

    public PairProvider(ValueProvider provider1, ValueProvider provider2, byte type) {
        this.type = type;
        this.first = provider1;
        this.second = provider2;
    }

    @Override
    public final Object get() {
        byte type = this.type;
        BaseProvider second = this.second;
        BaseProvider first = this.first;
        // Type 0 yields a PairedService built from first and second. Every other type value falls
        // through to DualRepository.
        switch(type) {
            case 0: {
                return new PairedService(((ServiceSource)first.get()), ((ServiceConfig)second.get()));
            }
            default: {
                return new DualRepository(((RepositorySource)first.get()), ((RepositorySource)second.get()));
            }
        }
    }
}
