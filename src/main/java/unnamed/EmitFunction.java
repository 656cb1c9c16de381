/*
 * Three-argument function singleton that forwards to oo3.a. The first argument is the oo3
 * receiver, the second is the emitted value and the third is a uw1 continuation; a's result is
 * returned unchanged.
 */
package unnamed;

public final class EmitFunction extends m54 implements r44 {
    public static final EmitFunction INSTANCE = new EmitFunction(3, oo3.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        return ((oo3) collector).a(value, (uw1) continuation);
    }
}
