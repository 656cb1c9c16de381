/*
 * Keeps a back stack of navigation keys and changes it directly only while the active flag is
 * true. That flag is true only when the lifecycle state recorded in stateMap for the top key is
 * RESUMED. A push or pop requested while inactive is wrapped in a deferred action, and only the
 * first such action is kept in pendingAction. updateActiveState runs that action once the top
 * entry becomes resumed. Popping never removes the last entry; a keyed pop on a single-entry stack
 * calls the exit callback instead.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class BackStackController {

    public final NavigationPolicy policy;
    public final ExitCallback onEmpty;
    public final BackStack initialStack, backStack;
    public final LinkedHashMap stateMap;
    public final ZoomState active;
    /**
     * Holds at most one deferred push or pop; later requests made while one is waiting are
     * dropped, and any pop that runs while active clears it.
     */
    public Thunk pendingAction;

    public BackStackController(BackStack initialStack, NavigationPolicy policy, ExitCallback onEmpty) {
        this.policy = policy;
        this.onEmpty = onEmpty;
        this.initialStack = initialStack;
        this.backStack = initialStack;
        this.stateMap = new LinkedHashMap();
        // The flag starts false, so any push or unforced pop before the first updateActiveState
        // call is deferred.
        this.active = ComposeUtilsKt.createState(Boolean.FALSE);
    }

    /**
     * Guarded single pop: it only happens if key is still the top entry.
     */
    public final void pop(NavKey key) {
        popTo(key, false, 1);
    }

    public final boolean isActive() {
        return ((Boolean) active.getValue()).booleanValue();
    }

    /**
     * Does nothing on an empty stack or when key already equals the top, so repeated pushes of the
     * same screen don't stack up; the policy then decides whether top may move to key.
     */
    public final void push(NavKey key) {
        key.getClass();
        NavKey top = (NavKey) CollectionUtils2.lastOrNull(backStack);
        if (top != null) {
            if (top.equals(key)) {
                return;
            }
            boolean shouldPush = policy.canNavigate(top, key);
            if (shouldPush) {
                if (this.isActive()) {
                    initialStack.entries.add(key);
                    updateActiveState();
                } else {
                    Thunk action = new DeferredPush(this, key, (byte) 27);
                    if (pendingAction == null) {
                        pendingAction = action;
                    }
                }
            }
        }
    }

    /**
     * A non-null key acts as a guard, and the pop proceeds only if it equals the current top;
     * force skips the active check. Example: with 4 entries and count 5, count is clamped to 3, so
     * one entry always remains.
     */
    public final void popTo(NavKey key, boolean force, int count) {
        if (count <= 0) return;
        BackStack stack = this.backStack;
        if (key != null) {
            NavKey top = (NavKey) CollectionUtils2.lastOrNull(stack);
            if (!ObjectChecks.areEqual(top, key)) {
                CollectionUtils2.lastOrNull(stack);
                return;
            }
        }
        if (force || this.isActive()) {
            this.pendingAction = null;
            if (stack.entries.size() > 1) {
                int size = stack.entries.size() - 1;
                if (count > size) {
                    count = size;
                }
                int i = 0;
                for(; i < count; ++i) {
                    CollectionHelper.removeLast(initialStack);
                }
                updateActiveState();
            } else {
                if (key != null) {
                    onEmpty.invoke();
                }
            }
        } else {
            Thunk action = new DeferredPop(this, key, count, (byte) 3);
            if (pendingAction == null) {
                pendingAction = action;
            }
        }
    }

    /**
     * A top key with no recorded entry counts as inactive. The pending action is taken and cleared
     * before it is invoked, so if it calls push or popTo again it starts with an empty slot.
     */
    public final void updateActiveState() {
        boolean active = true;
        BackStackEntry entry = (BackStackEntry) stateMap.get((NavKey) CollectionUtils2.lastOrNull(backStack));
        if ((entry != null ? entry.state : null) != LifecycleState.RESUMED) {
            active = false;
        }
        this.active.setValue(active);

        if (this.isActive()) {
            Thunk action = this.pendingAction;
            this.pendingAction = null;
            if (action != null) {
                action.invoke();
            }
        }
    }
}
