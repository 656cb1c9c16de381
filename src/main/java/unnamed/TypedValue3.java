/*
 * Typed value holder whose type key is created once, when the class loads, and shared by every
 * instance. The value field is mutable and starts as null.
 */
package unnamed;

public final class TypedValue3 implements TypedValue2 {
    public static final TypeKey TYPE = new TypeKey(Reflection2.factory.getOrCreateKotlinClass(TypedValue3.class));
    public TypedValueContent value;

    @Override
    public TypeKey getType() {
        return TYPE;
    }
}
