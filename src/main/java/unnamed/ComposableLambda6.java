/*
 * Captures seven values into a two-argument callback. When it is called with a Composer and an int
 * of change flags, it renders UiUtils.Dialog with those values, or it skips to the end of the
 * group when the composer reports there is no work to do.
 */
package unnamed;

public final class ComposableLambda6 implements SuspendFunction2
{
    public final byte index;
    public final SuspendFunction2 titleContent;
    public final ComposableLambda5 colorScheme;
    public final SuspendFunction2 navigationIcon;
    public final SuspendFunction2 actions;
    public final StateHolder shape;
    public final SuspendFunction2 bottomBar;
    
    public ComposableLambda6(final int index, final SuspendFunction2 titleContent, final ComposableLambda5 colorScheme, final SuspendFunction2 navigationIcon, final SuspendFunction2 actions, final StateHolder shape, final SuspendFunction2 bottomBar) {
        // Narrowing keeps only the low 8 bits of the int, so an index of 300 is stored as 44.
        this.index = (byte)index;
        this.titleContent = titleContent;
        this.colorScheme = colorScheme;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.shape = shape;
        this.bottomBar = bottomBar;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // shouldExecute receives bit 0 of the flags and whether bits 0 and 1 together differ from
        // 2. For example, flags 2 give (0, false) and flags 3 give (1, true).
        if (composer.shouldExecute(intValue & 0x1, (intValue & 0x3) != 0x2)) {
            UiUtils.Dialog(this.index, this.titleContent, this.colorScheme, this.navigationIcon, this.actions, this.shape, this.bottomBar, composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
