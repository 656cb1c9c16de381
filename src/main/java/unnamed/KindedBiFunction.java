/*
 * Adapts a two-argument function to java.util.function.BiFunction by casting it to Function2Type
 * and its result to List. Both switch branches make the same call, so kind does not change the
 * result.
 */
package unnamed;

import java.util.List;
import java.util.function.BiFunction;

public final class KindedBiFunction implements BiFunction {

    public final byte kind;

    public final SuspendFunction2 function;

    public KindedBiFunction(SuspendFunction2 function, byte kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                return (List) ((Function2Type) this.function).invoke(arg1, arg2);
            default:
                return (List) ((Function2Type) this.function).invoke(arg1, arg2);
        }
    }
}
