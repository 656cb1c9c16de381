/*
 * Declaration that also exposes a ProvidedInstance through getProvider.
 */
package unnamed;

public interface ScopedProvider extends Declaration {
    ProvidedInstance getProvider();
}
