/*
 * Holder implementation whose sole state is the wrapped TyphoonEvent delegate.
 */
package unnamed;

public final class ContainerHolder implements Holder {

    public final TyphoonEvent delegate;

    public ContainerHolder(TyphoonEvent delegate) {
        this.delegate = delegate;
    }
}
