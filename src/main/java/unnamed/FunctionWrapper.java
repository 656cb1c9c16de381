/*
 * Stores text-rendering arguments and, when invoked with a composer, passes them all to
 * PanelConstants.render, then returns n9c.a. Two arguments change form on the way. The color is
 * narrowed to a byte, and maxItems is turned into a boolean and then back into 1 or 0.
 */
package unnamed;

public final class FunctionWrapper implements q44 {
    public final String title;
    public final Modifier2 modifier;
    public final TextStyleSpec textStyle;
    public final byte color;
    public final boolean fillMaxWidth;
    public final int maxLines;
    public final boolean maxItems;
    public final WidthSpec textWidth;
    public final int animationDuration;
    
    public FunctionWrapper(
        String title,
        Modifier2 modifier,
        TextStyleSpec textStyle,
        int color,
        boolean fillMaxWidth,
        int maxLines,
        int maxItems,
        WidthSpec textWidth,
        int animationDuration
    ) {
        this.title = title;
        this.modifier = modifier;
        this.textStyle = textStyle;
        // Only the low 8 bits of the color are kept. For example, 300 becomes 44.
        this.color = (byte)color;
        this.fillMaxWidth = fillMaxWidth;
        this.maxLines = maxLines;
        // Any nonzero value is stored as true, so invoke passes 1. An input of 5 therefore reaches
        // render as 1.
        this.maxItems = maxItems != 0;
        this.textWidth = textWidth;
        this.animationDuration = animationDuration;
    }
    
    @Override
    public final Object invoke(Object composer, Object changed) {
        final c64 creator = (c64) composer;
        // The low bit is set before pv6.M is applied. For example, 6 becomes 7.
        final var creatorKey = pv6.M(animationDuration | 1);

        final var modifier = this.modifier;

        final var textStyle = this.textStyle;

        PanelConstants.render(title, modifier, textStyle, this.color, fillMaxWidth, maxLines, maxItems ? 1 : 0, textWidth, creator, creatorKey);
        return n9c.a;
    }
}
