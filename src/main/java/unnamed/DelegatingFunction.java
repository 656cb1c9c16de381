/*
 * Adapts a PropertyGetter: the same getter serves as both property handle and type info, and
 * invoke reads the property from the given receiver.
 */
package unnamed;

public final class DelegatingFunction extends PropertyReferenceBase implements CombinedScope {
    public final PropertyGetter getter;

    public DelegatingFunction(PropertyGetter getter) {
        this.getter = getter;
    }

    @Override
    public PropertyHandle getProperty() {
        return this.getter;
    }

    @Override
    public PropertyTypeInfo getTypeInfo() {
        return this.getter;
    }

    @Override
    public Object invoke(Object receiver) {
        return this.getter.get(receiver);
    }
}
