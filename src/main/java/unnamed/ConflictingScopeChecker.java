/*
 * Collects scope entries into a list supplied by the caller and fails at the first conflict,
 * naming the scope's containing class and both entries.
 */
package unnamed;

import java.util.ArrayList;

public final class ConflictingScopeChecker extends Boxing {
    public final ArrayList collected;
    public final ClassScope scopeInfo;

    public ConflictingScopeChecker(ArrayList collected, ClassScope scopeInfo) {
        this.collected = collected;
        this.scopeInfo = scopeInfo;
    }

    /**
     * A null item fails at getClass(). Each item is passed to ValueCache.bind with null, then
     * appended to the caller's list.
     */
    @Override  // unnamed.Boxing
    public final void addItem(ScopeEntry item) {
        item.getClass();
        ValueCache.bind(item, null);
        this.collected.add(item);
    }

    @Override  // unnamed.Boxing
    public final void onConflict(ScopeEntry first, ScopeEntry second) {
        throw new IllegalStateException(("Conflict in scope of " + this.scopeInfo.containingClass + ": " + first + " vs " + second).toString());
    }
}
