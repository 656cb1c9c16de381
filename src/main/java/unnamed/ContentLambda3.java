/*
 * Holds the arguments of one MapParser.render call and replays them when invoked with a
 * ComposerHandle and an Integer, returning UnitValue.INSTANCE. invoke reads the stored values
 * unchanged, so an instance renders the same inputs on each call.
 */
package unnamed;

public final class ContentLambda3 implements TwoArgFunction {
    public final boolean enabled;
    public final String label;
    public final NoArgFunction leadingIcon;
    public final String placeholder;
    public final NoArgFunction content;
    public final String supportingText;
    public final NoArgFunction trailingIcon;
    /**
     * Base change flags for render; invoke sets bit 1 on top of them before passing them to
     * ChangedFlags.update.
     */
    public final int flags;
    public final String text;

    public ContentLambda3(String text, NoArgFunction leadingIcon, NoArgFunction trailingIcon, String placeholder, String label, String supportingText, NoArgFunction content, boolean enabled, int flags) {
        this.text = text;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.label = label;
        this.supportingText = supportingText;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle $composer = (ComposerHandle) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but its value is not used, so $dirty comes from the
        // stored flags alone.
        int $dirty = ChangedFlags.update(this.flags | 1);
        MapParser.render(this.text, this.leadingIcon, this.trailingIcon, this.placeholder, this.label, this.supportingText, this.content, this.enabled, $composer, $dirty);
        return UnitValue.INSTANCE;
    }
}
