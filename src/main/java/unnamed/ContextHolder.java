/*
 * View holder rooted at the binding's root view, keeping the whole ItemViewBinding as params.
 */
package unnamed;

public final class ContextHolder extends BaseViewHolder {
    public final ItemViewBinding params;

    public ContextHolder(ItemViewBinding binding) {
        super(binding.root);
        this.params = binding;
    }
}
