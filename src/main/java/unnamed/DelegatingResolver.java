/*
 * Implements ResolverRegistry by forwarding every method it defines to the ValueRegistry delegate:
 * resolve goes to register, containsKey to validate, asMap to toMap, and get to first. Each result
 * comes straight from the delegate, and the auxiliary action is held alongside it.
 */
package unnamed;

import java.util.Map;

public final class DelegatingResolver implements ResolverRegistry {
    public final LogoutAction auxiliary;
    public final ValueRegistry delegate;

    public DelegatingResolver(ValueRegistry delegate, LogoutAction auxiliary) {
        this.delegate = delegate;
        this.auxiliary = auxiliary;
    }

    @Override
    public final ResolvedValue resolve(String key, a44 defaultValue) {
        return this.delegate.register(key, defaultValue);
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.delegate.validate(key);
    }

    @Override
    public final Map asMap() {
        return this.delegate.toMap();
    }

    @Override
    public final Object get(String key) {
        return this.delegate.first(key);
    }
}
