/*
 * Result callback that ignores both arguments and only checks that the wrapped fragment is
 * non-null, throwing NullPointerException otherwise.
 */
package unnamed;

public final class DelegatingListener2
        implements ResultCallback5 {
    public final BaseFragment2 delegate;

    public DelegatingListener2(BaseFragment2 baseFragment) {
        this.delegate = baseFragment;
    }

    @Override
    public final void onResult(FragmentManager result, BaseFragment2 fragment) {
        this.delegate.getClass();
    }
}
