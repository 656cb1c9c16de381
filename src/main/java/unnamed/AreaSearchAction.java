/*
 * Runs one of four search-screen actions on an AreaSearchFragment, chosen by the action byte fixed
 * at construction, and returns Unit from every branch. Codes 0 and 1 and the default branch each
 * cancel the running area search, do their own work, log an event on the history view model's
 * logger, then reapply window insets. Code 2 instead launches a new search job in the area view
 * model's scope and stores it, skipping the cancel, the logging and the insets.
 */
package unnamed;

import android.os.Bundle;

import jp.co.weltalin.android.weather.ui.search.AreaSearchFragment;

public final class AreaSearchAction implements Supplier {
    /**
     * Values other than 0, 1 and 2 all fall to the default branch, which opens the area list.
     */
    public final byte action;
    public final AreaSearchFragment fragment;

    public AreaSearchAction(AreaSearchFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        AreaSearchFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                KProperty[] properties = AreaSearchFragment.delegatedProperties;
                fragment.getAreaViewModel().cancelSearch();
                SearchState searchState = fragment.getSearchState();
                SwitchedLambda switchedLambda = new SwitchedLambda(fragment, searchState, (byte) 6);
                DefaultProvider flagProvider = new DefaultProvider((byte) 17);
                // The coroutine runs in the lifecycle scope of the search state's own lifecycle
                // owner, not in the view model's scope.
                BuildersKt.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(searchState.lifecycleOwner),
                        null, null, new SuspendStateMachine2(searchState, flagProvider, switchedLambda, null, (byte) 18), 3);
                fragment.getHistoryViewModel().logger.log(SearchTopViewModel.HERE_BTN);
                fragment.applyWindowInsets();
                return unit;
            }
            case 1: {
                KProperty[] properties = AreaSearchFragment.delegatedProperties;
                fragment.getAreaViewModel().cancelSearch();
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                // Showing is skipped once state is saved, since FragmentManager rejects commits
                // after that, and when a dialog with this tag already exists, so repeated taps
                // don't stack copies.
                if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("SearchHistoryClearDialog") == null) {
                    RequestDialogFragment requestDialogFragment = new RequestDialogFragment();
                    Bundle args = AbstractDataEncoder.bundleOf("KEY_REQUEST", "AreaSearchFragment:REQUEST_KEY_HISTORY_CLEAR");
                    requestDialogFragment.setArguments(args);
                    requestDialogFragment.show(fragmentManager, "SearchHistoryClearDialog");
                }
                fragment.getHistoryViewModel().logger.log(SearchTopViewModel.SRCHHIST_DELHIST);
                fragment.applyWindowInsets();
                return unit;
            }
            case 2: {
                KProperty[] properties = AreaSearchFragment.delegatedProperties;
                SelectedAreaViewModel areaViewModel = fragment.getAreaViewModel();
                areaViewModel.searchJob = BuildersKt.launch(ViewModelScopeUtils.getViewModelScope(areaViewModel),
                        null, null, new SwitchedSuspendBlock((byte) 2, null, areaViewModel), 3);
                return unit;
            }
            default: {
                KProperty[] properties = AreaSearchFragment.delegatedProperties;
                fragment.getAreaViewModel().cancelSearch();
                NavController navController = ComposeUtils2.findNavController(fragment);
                // Navigates only when the area list is not already the current destination, so
                // repeated taps don't push duplicate back-stack entries.
                if (ComposeUtilsKt.isNotCurrentDestination(navController, R.id.areaListFragment)) {
                    navController.navigate(new ActionOnlyNavDirections(R.id.action_search_to_area_list));
                }
                fragment.getHistoryViewModel().logger.log(SearchTopViewModel.AREALIST_BTN);
                fragment.applyWindowInsets();
                return unit;
            }
        }
    }
}
