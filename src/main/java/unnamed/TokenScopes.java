/*
 * Formats scope entries as space-separated "name/value" text. The constructor fixes the base
 * string once, and describe appends whatever scopes the shared store currently holds.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class TokenScopes {

	public final String     scopeString;
	public final ScopeStore store;

	public TokenScopes(Set<ScopeEntry> scopeEntries, ScopeStore scopeStore) {
		this.scopeString = joinScopes(scopeEntries);
		this.store       = scopeStore;
	}

	/**
	 * Example: entries (a, 1) and (b, 2) give "a/1 b/2". An empty set gives an empty string, and
	 * the order follows the set's iterator.
	 */
	public static String joinScopes(Set<ScopeEntry> scopeEntries) {
		StringBuilder sb = new StringBuilder();
		Iterator<ScopeEntry> it = scopeEntries.iterator();

		while (it.hasNext()) {
			ScopeEntry scopeEntry = it.next();
			sb.append(scopeEntry.name);
			sb.append('/');
			sb.append(scopeEntry.value);
			if (it.hasNext()) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	public final String describe() {
		ScopeStore store = this.store;
		Set<ScopeEntry> configuredScopes;
		// The lock only guards creation of the unmodifiable view; the view reads the live set, and
		// it is checked and joined after the lock is released.
		synchronized (store.scopes) {
			configuredScopes = Collections.unmodifiableSet(store.scopes);
		}

		// With no stored scopes, the base string is returned without a trailing space.
		if (configuredScopes.isEmpty()) {
			return this.scopeString;
		}

		StringBuilder sb = new StringBuilder(this.scopeString).append(' ');

		ScopeStore store2 = this.store;
		Set<ScopeEntry> storedScopes;
		synchronized (store2.scopes) {
			storedScopes = Collections.unmodifiableSet(store2.scopes);
		}

		// Example: base "a/1" and a store holding (c, 3) give "a/1 c/3".
		return sb.append(joinScopes(storedScopes)).toString();
	}
}
