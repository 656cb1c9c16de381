/*
 * Binds a list row by writing an ObservationArea's point name into the label; any other ListItem
 * type leaves the row showing whatever it held before.
 */
package unnamed;

public final class ItemViewHolder3 extends BaseViewHolder3 {
    public final ItemViewBinding binding;
    public static final int viewType = 0;

    public ItemViewHolder3(ItemViewBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final void onBind(ListItem listItem) {
        if (!(listItem instanceof ObservationArea)) {
            return;
        }
        this.binding.label.setText(((ObservationArea) listItem).point.name);
    }
}
