/*
 * Holds a Delegate; passing a null delegate makes the constructor throw NullPointerException
 * through getClass().
 */
package unnamed;

public final class NonNullWrapper {
    public final Delegate delegate;

    public NonNullWrapper(Delegate delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }
}
