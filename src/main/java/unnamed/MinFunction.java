/*
 * Function-reference object for a two-int min: MIN carries arity 2 with name and signature
 * metadata, and invoke unboxes both Numbers with intValue and returns the smaller.
 */
package unnamed;

public final class MinFunction extends FunctionReference implements BinaryFunction {
    public static final MinFunction MIN;

    public MinFunction(int arity, Class owner, String name, String signature,
                       int flags) {
        super(arity, owner, name, signature, flags);
    }

    static {
        MIN = new MinFunction(2,ClassTypes.class,"min","min(II)I",1);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return Math.min(((Number)o).intValue(),((Number)o2).intValue());
    }
}
