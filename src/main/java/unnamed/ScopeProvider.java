package unnamed;

/**
 * Declares no members; it only gives ProviderBase implementers this additional type.
 */
public interface ScopeProvider extends ProviderBase {}
