package unnamed;

/**
 * A function reference to an int min. MIN is the shared instance.
 */
public final class MinFunction2 extends FunctionReference implements Function2 {
    public static final MinFunction2 MIN = new MinFunction2(2, ClassTypes.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object p1, Object p2) {
        // intValue() truncates non-integer numbers, so 2.9 and 3 give 2.
        int first = ((Number) p1).intValue();
        int second = ((Number) p2).intValue();
        return Math.min(first, second);
    }

    public MinFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
