/*
 * Node that traverses with TypeSystemAdapter.KIND_8 when it starts and on every view-state change,
 * applying a MultiCaseMapper of kind 1 on start and kind 0 on change.
 */
package unnamed;

public final class ViewStateFragment extends LazyNode implements ViewStateListener {
    public MultiCaseFunction binding;

    @Override
    public final void onStart() {
        ViewActions.traverse(this, TypeSystemAdapter.KIND_8, new MultiCaseMapper((byte) 1));
    }

    @Override
    public final void onViewStateChanged(ViewStateData viewStateData) {
        ViewActions.traverse(this, TypeSystemAdapter.KIND_8, new MultiCaseMapper((byte) 0));
        // binding.getClass() throws if binding was never assigned, so binding must be set before
        // any view-state change arrives.
        this.binding.getClass();
    }
}
