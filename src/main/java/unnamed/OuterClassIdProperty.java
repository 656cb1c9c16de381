/*
 * Singleton property reference to the outerClassId of ClassId. Its get casts the receiver to
 * ClassId, so any other receiver throws ClassCastException, and returns getOuterClassId().
 */
package unnamed;

public final class OuterClassIdProperty extends PropertyAccessorReference {
    public static final OuterClassIdProperty INSTANCE = new OuterClassIdProperty(ClassId.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

    public OuterClassIdProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object receiver) {
        return ((ClassId) (receiver)).getOuterClassId();
    }
}
