/*
 * A mutable property reference named flags whose get and set read and write the depth field of a
 * ClassifierNode, boxing the value as an Integer. FLAGS is the shared instance.
 */
package unnamed;

public final class FlagsPropertyReference2 extends PropertyReference {
    public static final FlagsPropertyReference2 FLAGS = new FlagsPropertyReference2(ClassifierNode.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((ClassifierNode) obj).depth);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((ClassifierNode) obj).depth = ((Number) obj2).intValue();
    }

    public FlagsPropertyReference2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
