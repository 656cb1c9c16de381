package unnamed;

/**
 * Re-invokes ContentRow with the captured arguments and composer, then returns Unit.
 */
public final class ContentLambda implements SuspendFunction2 {
    public final ItemConfig config;

    public final boolean enabled;

    public final Supplier header;

    public final Supplier content;

    public final boolean selected;

    public final Supplier footer;

    public final Supplier trailing;

    public final int flags;

    public ContentLambda(ItemConfig config, boolean enabled, Supplier header, Supplier content, boolean selected, Supplier footer, Supplier trailing, int flags) {
        this.config = config;
        this.enabled = enabled;
        this.header = header;
        this.content = content;
        this.selected = selected;
        this.footer = footer;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = this.flags;
        // The lowest bit is always set on the captured flags before they go through updateFlags.
        Boxing.ContentRow(this.config, this.enabled, this.header, this.content, this.selected, this.footer, this.trailing, composer, Boxing.updateFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
