/*
 * Captures the arguments for one LabeledContent call and replays them each time the lambda is
 * invoked with a composer, returning n9c.a.
 */
package unnamed;

public final class LabeledContentLambda implements q44 {
    public final a44 action;
    public final String cardType;
    public final String contentColor;
    public final boolean enabled;
    public final String headerText;
    public final String labelText;
    public final a44 leadingIcon;
    public final a44 trailingIcon;

    public LabeledContentLambda(String headerText, a44 leadingIcon, a44 trailingIcon, String contentColor, String labelText, String cardType, a44 action, boolean enabled, int i) {
        this.headerText = headerText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentColor = contentColor;
        this.labelText = labelText;
        this.cardType = cardType;
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        c64 composer2 = (c64) composer;
        ((Integer) changed).getClass();
        // The changed argument is only unboxed, which throws on null; the flags passed on are
        // always pv6.M(1) and are not derived from changed.
        int flags = pv6.M(1);
        MapParser.LabeledContent(this.headerText, this.leadingIcon, this.trailingIcon, this.contentColor, this.labelText, this.cardType, this.action, this.enabled, composer2, flags);
        return n9c.a;
    }
}
