/*
 * Format token whose equality and hash depend only on its spacing style. The constructor derives
 * the base token's parameters from that style.
 */
package unnamed;

public final class SeparatorToken extends FormatToken
{
    public final PlaceholderStyle spacing;
    
    public SeparatorToken(final PlaceholderStyle spacing) {
        // ZERO passes 2 and null, SPACE passes 1 and 2, and any other style passes 1 and null.
        super(ConstraintHolder.CONSTRAINTS_PRIMARY, (spacing == PlaceholderStyle.ZERO) ? 2 : 1, (spacing == PlaceholderStyle.SPACE) ? Integer.valueOf(2) : null);
        this.spacing = spacing;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof SeparatorToken;
        boolean d = false;
        if (b) {
            d = Intrinsics.areEqual(this.spacing, ((SeparatorToken)o).spacing);
        }
        return d;
    }
    
    @Override
    public final int hashCode() {
        return this.spacing.hashCode();
    }
}
