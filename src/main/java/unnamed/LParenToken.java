/*
 * Value token recording the source offset of a left parenthesis; equality, hash and string form
 * all depend on offset alone.
 */
package unnamed;

public final class LParenToken extends Token {
    public final int offset;

    public LParenToken(int offset)
    {
        // The same offset is also handed to the Token superclass.
        super(offset);
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // The same reference is equal at once; otherwise the other object must be an LParenToken
        // with the same offset.
        if(this != obj)
        {
            if(!(obj instanceof LParenToken))
                return false;
            LParenToken token = (LParenToken)obj;
            if(offset != token.offset)
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return Integer.hashCode(offset);
    }

    @Override
    public final String toString()
    {
        return StringFormat.formatIntField(new StringBuilder("LParen(offset="), offset, ')');
    }
}
