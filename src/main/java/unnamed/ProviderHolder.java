/*
 * Holds a ProviderSource as delegate behind the SuspendableTransform type, declaring no methods
 * itself.
 */
package unnamed;

public final class ProviderHolder implements SuspendableTransform {
    public final ProviderSource delegate;

    public ProviderHolder(ProviderSource providerSource) {
        this.delegate = providerSource;
    }
}
