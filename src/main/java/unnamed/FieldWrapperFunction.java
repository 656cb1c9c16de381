/*
 * Function reference of arity 1 that wraps a java.lang.reflect.Field in a ReflectFieldMember.
 * INSTANCE is the one shared instance, and invoke throws NullPointerException for a null field
 * through getClass.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldWrapperFunction extends FunctionReference implements Block {
    public static final FieldWrapperFunction INSTANCE = new FieldWrapperFunction(1, ReflectFieldMember.class, "<init>", "<init>(Ljava/lang/reflect/Field;)V", 0);

    public FieldWrapperFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Field field = (Field) obj;
        field.getClass();
        return new ReflectFieldMember(field);
    }
}
