/*
 * Wraps a TyphoonEvent as a TyphoonEventResult and keeps the event unchanged in delegate.
 */
package unnamed;

public final class DelegatingWrapper2 implements TyphoonEventResult {
    public final TyphoonEvent delegate;

    public DelegatingWrapper2(final TyphoonEvent delegate) {
        super();
        this.delegate = delegate;
    }

}
