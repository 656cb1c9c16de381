/*
 * Function object for TypeNames.typeToString, with a single shared INSTANCE. invoke throws on a
 * null Type through getClass and otherwise returns TypeNames.U(type).
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeToStringFunction extends m54 implements Function1 {

    public static final TypeToStringFunction INSTANCE = new TypeToStringFunction(1, TypeNames.class, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1);

    public TypeToStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        Type type = (Type) o;
        type.getClass();
        return TypeNames.U(type);
    }
}
