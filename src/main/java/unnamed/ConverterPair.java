/*
 * Adapts two independent functions to ValueTransformer: the context-aware path calls the suspend
 * function and the plain path calls the mapper. They share no state, so the two paths may give
 * different results for the same value.
 */
package unnamed;

public final class ConverterPair implements ValueTransformer {
    public final Function1 mapper;
    public final SuspendFunction2 transform;

    public ConverterPair(SuspendFunction2 transformFn, Function1 mapper) {
        this.transform = transformFn;
        this.mapper = mapper;
    }

    @Override
    public final Object transformWithContext(ExecutionContext context, Object value) {
        return this.transform.invoke(context, value);
    }

    @Override
    public final Object transform(Object value) {
        return this.mapper.invoke(value);
    }
}
