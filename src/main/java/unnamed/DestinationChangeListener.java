/*
 * Reacts when a fragment is reported by a FragmentHostManager. It looks up the navigation entry
 * with the same fragment id among the store's current entries. If one is found, it wires the
 * fragment to the Navigator through an observer, a back-stack handler and onFragmentChanged.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class DestinationChangeListener implements ResultCallback5 {

    public final NavigationStore state;
    public final Navigator navigator;

    public DestinationChangeListener(NavigationStore navigationState, Navigator navigator) {
        this.state = navigationState;
        this.navigator = navigator;
    }

    @Override
    public final void onResult(FragmentHostManager manager, BaseFragment2 fragment) {
        List entries = (List) this.state.entries.flow.getValue();
        // Walks the entries from the end, so when several entries share a fragment id the most
        // recent one is chosen.
        ListIterator iterator = entries.listIterator(entries.size());
        NavigationState navState = null;
        while (iterator.hasPrevious()) {
            Object item = iterator.previous();
            NavigationState entry = (NavigationState) item;
            if (!entry.fragmentId.equals(fragment.fragmentId)) {
                continue;
            }
            navState = entry;
            break;
        }

        if (Navigator.isLoggingEnabled()) {
            FragmentHostManager fragmentManager = navigator.fragmentManager;
            fragment.toString();
            Objects.toString(navState);
            Objects.toString(fragmentManager);
        }

        // A fragment with no matching entry gets no observer, no back-stack handler and no change
        // notification.
        if (navState != null) {
            ObserverRegistry obs = fragment.observerRegistry;
            DispatchLambda5 handle = new DispatchLambda5(fragment, this.navigator, navState, (byte) 7);
            obs.register(fragment, new ObserverAdapter(handle));

            // The navigator's shared stateListener is added to every matched fragment's back-stack
            // handlers.
            fragment.backStackHandlers.add(navigator.stateListener);

            navigator.onFragmentChanged(fragment, navState, state);
        }
    }
}
