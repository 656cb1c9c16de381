/*
 * Callable reference to Calculator's no-argument constructor, so each invoke call builds and
 * returns a new Calculator.
 */
package unnamed;

public final class CalculatorFactory extends CallableReferenceBase implements NoArgFunction {
    /**
     * Shared instance with arity 0 pointing at the constructor.
     */
    public static final CalculatorFactory INSTANCE = new CalculatorFactory(0, Calculator.class, "<init>", "<init>()V", 0);

    public CalculatorFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        return new Calculator();
    }
}
