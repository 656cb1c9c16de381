/*
 * Callback taking a FragmentManager and a BaseFragment2 in one onResult call.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(FragmentManager fragmentManager, BaseFragment2 baseFragment2);
}
