/*
 * Holds a value computed lazily by an IntInitializer that is given the constructor's int.
 */
package unnamed;

public final class LazyValueHolder implements ValueHolder {

    public final LazyRefValue value;

    public LazyValueHolder(final int i) {
        this.value = ComposeUtilsKt.lazyOf(new IntInitializer(i));
    }
}
