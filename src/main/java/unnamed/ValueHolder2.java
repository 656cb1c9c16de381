/*
 * Holds one PolymorphicWrapper, set once by the constructor.
 */
package unnamed;

public final class ValueHolder2 {
    public final PolymorphicWrapper delegate;

    public ValueHolder2(PolymorphicWrapper delegate) {
        this.delegate = delegate;
    }
}
