/*
 * One callback class handles three area-search fragment events, chosen by kind: picking a history
 * entry, picking a suggestion, and a record-audio permission result. Each branch casts its two
 * arguments to the types that event supplies and returns the unit value n9c.a.
 */
package unnamed;

import jp.co.weltalin.android.weather.ui.search.AreaSearchFragment;

public final class AreaSearchLambda implements q44 {
    public final byte kind;
    public final AreaSearchFragment fragment;

    public AreaSearchLambda(AreaSearchFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object options) {
        n9c unit = n9c.a;
        AreaSearchFragment areaSearchFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // In kind 0, value is the row index and options is the picked Area. The search is
                // reset before the area is selected, and then the history position is logged.
                int intValue = (Integer) value;
                Area item = (Area) options;
                areaSearchFragment.getAreaViewModel().resetSearch();
                areaSearchFragment.getAreaViewModel().selectArea(item);
                // The index is zero-based but the logged position adds one, so the first row
                // (index 0) logs position 1.
                areaSearchFragment.getHistoryViewModel().logger.log(SearchTopViewModel.SRCHHIST_HISTORY.withPosition(intValue + 1));
                areaSearchFragment.applyWindowInsets();
                return unit;
            case 1:
                int intValue2 = (Integer) value;
                Area item2 = (Area) options;
                // Kind 1 selects the suggestion and applies insets before logging the raw index
                // through AreaSearchPlan.logPosition.
                areaSearchFragment.getAreaViewModel().selectSuggestion(item2);
                areaSearchFragment.applyWindowInsets();
                Analytics analytics = areaSearchFragment.getHistoryViewModel().logger;
                AreaSearchPlan.logPosition(intValue2, 1, SearchTopViewModel.RESULT_SUGGEST, analytics);
                return unit;
            default:
                // Any other kind treats value as whether permission was granted and options as
                // whether a rationale should be shown.
                boolean granted = (Boolean) value;
                boolean shouldShowRationale = (Boolean) options;
                if (granted) {
                    areaSearchFragment.startVoiceSearch();
                } else if (!shouldShowRationale) {
                    e14 fragmentManager = areaSearchFragment.o();
                    // Nothing is shown when fragmentManager.R() is true or a dialog with this tag
                    // is already present, so repeated denials don't stack dialogs.
                    if (!fragmentManager.R() && fragmentManager.G("RecordAudioPermissionDialog") == null) {
                        new ConfirmDialogFragment9().k0(fragmentManager, "RecordAudioPermissionDialog");
                    }
                }
                return unit;
        }
    }
}
