/*
 * Restart lambda for ContentContainer.render. It captures every argument of that call and repeats
 * it with the same values when a composer invokes it. The incoming changed int is checked only for
 * type and is otherwise ignored.
 */
package unnamed;

public final class RecomposeWrapper implements SuspendFunction2 {
    public final ItemAlignment alignment;
    public final ItemArrangement arrangement;
    public final Function1 content;
    public final boolean enabled;
    public final ScrollBehavior flingBehavior;
    public final int flags;
    public final ItemKey key;
    public final Settings2 layoutDirection;
    public final Modifier2 modifier;
    public final NestedScrollCallback nestedScroll;
    public final short shortFlags;

    public RecomposeWrapper(int flags, int shortFlags, ItemArrangement arrangement, NestedScrollCallback nestedScroll, ItemAlignment alignment, ItemKey key, Function1 content, ScrollBehavior flingBehavior, Modifier2 modifier, Settings2 layoutDirection, boolean enabled) {
        this.modifier = modifier;
        this.flingBehavior = flingBehavior;
        this.layoutDirection = layoutDirection;
        this.nestedScroll = nestedScroll;
        this.alignment = alignment;
        this.key = key;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.content = content;
        this.flags = flags;
        // Narrowed to short, so values above 32767 wrap; for example, 40000 becomes -25536.
        this.shortFlags = (short) shortFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the stored flags is set before updateChangedFlags, which forces this re-entry
        // to recompose rather than skip.
        ContentContainer.render(RuntimeHelpers.updateChangedFlags(this.flags | 1), this.shortFlags, this.arrangement, this.nestedScroll, this.alignment, this.key, this.content, $composer, this.flingBehavior, this.modifier, this.layoutDirection, this.enabled);
        return Unit.INSTANCE;
    }
}
