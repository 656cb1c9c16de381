/*
 * Combines ProviderScope and ProviderSource and adds access to a ScopedProvider.
 */
package unnamed;

public interface ScopedSource extends ProviderScope, ProviderSource {
   ScopedProvider getProvider();
}
