/*
 * View holder built on the binding's root view that keeps the whole ItemSearchResultRowBinding in
 * source.
 */
package unnamed;

public final class WrappedSourceHolder extends BaseViewHolder {
    public final ItemSearchResultRowBinding source;

    public WrappedSourceHolder(ItemSearchResultRowBinding binding) {
        super(binding.root);
        this.source = binding;
    }
}
