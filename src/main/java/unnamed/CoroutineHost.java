/*
 * Combines ItemCollection2 and ScopeHolder into one type without adding any members of its own.
 */
package unnamed;

public interface CoroutineHost
extends ItemCollection2,
ScopeHolder {
}
