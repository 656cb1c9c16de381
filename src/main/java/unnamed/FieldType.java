/*
 * Lists field kinds, each carrying its default value; ENUM and MESSAGE have a null default.
 */
package unnamed;

public enum FieldType {
    INT((Object) Integer.valueOf(0)),
    LONG((Object) 0L),
    FLOAT((Object) Float.valueOf(0.0f)),
    DOUBLE((Object) Double.valueOf(0.0d)),
    BOOLEAN((Object) Boolean.FALSE),
    STRING(""),
    BYTE_STRING((Object) ByteString2.empty),
    ENUM((Object) null),
    MESSAGE((Object) null);

    public final Object defaultValue;

    FieldType(Object obj) {
        this.defaultValue = obj;
    }
}
