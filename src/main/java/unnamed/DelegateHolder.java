/*
 * Immutable wrapper that carries a single DelegateType reference set once at construction.
 */
package unnamed;

public final class DelegateHolder {
    public final DelegateType delegate;

    public DelegateHolder(DelegateType delegate) {
        this.delegate = delegate;
    }
}
