/*
 * Forwards every KCallable operation to a callable produced lazily by the initializer given at
 * construction, so the lookup runs on first use rather than at creation. PUBLICATION mode lets
 * several threads run the initializer at once, and the first stored value is the one all of them
 * use.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class ReflectionCallableDelegate implements KCallable {
    public final Lazy lazyReflection;

    public ReflectionCallableDelegate(Function0 initializer) {
        this.lazyReflection = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }

    /**
     * Each forwarding method goes through here, and the first call triggers the initializer.
     */
    public final KCallable getReflection() {
        return (KCallable) this.lazyReflection.getValue();
    }

    @Override
    public final Object call(final Object... args) {
        // The arguments are copied into a fresh array before the call, so the target does not
        // receive the caller's array.
        return this.getReflection().call(Arrays.copyOf(args, args.length));
    }

    @Override
    public final Object callBy(final Map map) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, CallableAccessException {
        return this.getReflection().callBy(map);
    }

    @Override
    public final boolean equals(final Object o) {
        // Compares the resolved target with o itself, so whether two delegates are equal depends
        // on the target's equals; hashCode and toString also come from the target.
        return Intrinsics.areEqual(this.getReflection(), o);
    }

    @Override
    public final List getAnnotations() {
        return this.getReflection().getAnnotations();
    }

    @Override
    public final List getParameters() {
        return this.getReflection().getParameters();
    }

    @Override
    public final KType getReturnType() {
        return this.getReflection().getReturnType();
    }

    @Override
    public final List getTypeParameters() {
        return this.getReflection().getTypeParameters();
    }

    @Override
    public final KVisibility getVisibility() {
        return this.getReflection().getVisibility();
    }

    @Override
    public final int hashCode() {
        return this.getReflection().hashCode();
    }

    @Override
    public final boolean isAbstract() {
        return this.getReflection().isAbstract();
    }

    @Override
    public final boolean isFinal() {
        return this.getReflection().isFinal();
    }

    @Override
    public final boolean isOpen() {
        return this.getReflection().isOpen();
    }

    @Override
    public final String toString() {
        return this.getReflection().toString();
    }
}
