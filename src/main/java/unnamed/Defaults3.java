/*
 * Shared parse constants plus a null check that throws ParseFailure when a required input is
 * missing.
 */
package unnamed;

public abstract class Defaults3 {
    public static final ParseResult EMPTY_RESULT = new ParseResult(null, null);
    public static final Codec DEFAULT_PARSER;

    static {
        ConstantSupplier query = new ConstantSupplier((byte) 18);
        DEFAULT_PARSER = new Codec(query);
    }

    /**
     * The type string fills both slots of the message, so "User" yields "Can not create a User
     * from the given input: the field User is missing".
     */
    public static final void requireField(String type, Object obj) {
        if (obj == null) {
            throw new ParseFailure(StringFormat.concat("Can not create a ", type, " from the given input: the field ", type, " is missing"));
        }
    }
}
