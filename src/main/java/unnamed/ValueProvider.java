/*
 * Base type whose subclasses supply a ProviderValue from provide().
 */
package unnamed;

public abstract class ValueProvider {
    public abstract ProviderValue provide();
}
