/*
 * Stores every argument of one ComposeUtils.render call so the call can be replayed. The invoke
 * method receives a composer and an Integer, checks the Integer only for null, and forwards the
 * stored values with that composer. It returns n9c.a.
 */
package unnamed;

public final class ComposableWrapper implements q44 {

    public final LayoutSpec layout;
    public final r44 shape;
    public final float elevation;
    public final Modifier2 modifier;
    public final InsetsModifier padding;
    public final TextStyleSpec textStyle;
    public final TextStyleSpec placeholderStyle;
    public final ComposableLambda5 brushes;
    public final ComposableLambda5 colors;
    public final int flags;
    public final int flags2;

    public ComposableWrapper(Modifier2 modifier, ComposableLambda5 colorBrush, TextStyleSpec textStyle, TextStyleSpec placeholderStyle, ComposableLambda5 brushBrush, r44 shape, float elevation, InsetsModifier padding, LayoutSpec layout, int flags, int flags2) {
        this.modifier = modifier;
        this.colors = colorBrush;
        this.textStyle = textStyle;
        this.placeholderStyle = placeholderStyle;
        this.brushes = brushBrush;
        this.shape = shape;
        this.elevation = elevation;
        this.padding = padding;
        this.layout = layout;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        c64 composer = (c64) object;
        ((Integer) object2).getClass();
        // flags has its lowest bit forced on with | 1 before pv6.M on each replay, and flags2 goes
        // through pv6.M unchanged. For example, flags 6 is passed as pv6.M(7).
        ComposeUtils.render(this.modifier, this.colors, this.textStyle, this.placeholderStyle, this.brushes, this.shape, this.elevation, this.padding, this.layout, composer, pv6.M(this.flags | 1), pv6.M(this.flags2));
        return n9c.a;
    }
}
