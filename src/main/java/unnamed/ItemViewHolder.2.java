package unnamed;

public final class ItemViewHolder extends ct9 {
    public final ItemViewBinding binding;

    /**
     * The binding's root becomes the holder's item view, and the binding itself is kept for later
     * access.
     */
    public ItemViewHolder(ItemViewBinding itemViewBinding) {
        super(itemViewBinding.root);
        this.binding = itemViewBinding;
    }
}
