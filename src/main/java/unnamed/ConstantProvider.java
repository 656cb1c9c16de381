/*
 * Supplies one value fixed at construction: provideValue ignores the container, and every
 * blueprint value returns the same stored object, even when that object is null.
 */
package unnamed;

public final class ConstantProvider implements InstanceFactory {
    public final byte blueprint;
    public final Object value;

    public ConstantProvider(Object object, byte b) {
        this.blueprint = b;
        this.value = object;
    }

    @Override
    public final Object provideValue(ComponentContainer componentContainer) {
        switch (this.blueprint) {
            default: {
                return this.value;
            }
        }
    }
}
