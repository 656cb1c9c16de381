/*
 * View holder built on the binding's root view that keeps the binding for later access.
 */
package unnamed;

public final class ConfigDelegate extends BaseViewHolder {
    public final LayoutBinding config;

    public ConfigDelegate(LayoutBinding binding) {
        super(binding.root);
        this.config = binding;
    }
}
