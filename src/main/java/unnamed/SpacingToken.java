/*
 * Default-kind token set up from a PlaceholderStyle: ZERO passes 2 and the other styles 1, SPACE
 * passes 2 and the others null. Equality and hash use only the style.
 */
package unnamed;

public final class SpacingToken extends BaseToken {
    public final PlaceholderStyle type;

    public SpacingToken(PlaceholderStyle placeholderStyle) {
        super(TokenKind.DEFAULT,
                placeholderStyle == PlaceholderStyle.ZERO ? 2 : 1,
                placeholderStyle == PlaceholderStyle.SPACE ? Integer.valueOf(2) : null);
        this.type = placeholderStyle;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof SpacingToken && this.type == ((SpacingToken) other).type) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
