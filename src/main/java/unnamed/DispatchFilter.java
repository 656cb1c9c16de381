/*
 * Describes a filter over dispatch requests and modifier nodes, with an ordering value and two
 * availability checks. The ModifierNode availability check defaults to true, so implementers
 * override it only to exclude nodes.
 */
package unnamed;

public interface DispatchFilter {
    boolean accepts(DispatchRequest dispatchRequest, ComposeRuntime composeRuntime);

    boolean matches(ModifierNode modifierNode);

    default boolean isAvailable(ModifierNode node) {
        return true;
    }

    int getOrder();

    boolean isAvailable(ComposeRuntime composeRuntime);

    void dispatch(ComposeRuntime composeRuntime, long j, DispatchRequest dispatchRequest, int i, boolean z);
}
