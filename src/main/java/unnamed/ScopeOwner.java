/*
 * Extends i36 with a getter for a Scope4.
 */
package unnamed;

public interface ScopeOwner extends i36 {
    Scope4 getScope();
}
