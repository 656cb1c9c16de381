/*
 * Holds the radar screen's title, icon and container views and a combined state flow. The flow
 * merges five sources through a ScreenStateMapper: the selected type, the combined layers, a
 * settings-derived flow, the map's layer set and its loading state. The result is held in the
 * activity's lifecycle scope.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarViewController {
    public final RadarActivity activity;

    public final TextView titleView;
    public final RadarViewModel2 viewModel;
    public final ImageView iconView;

    public final ViewGroup container;
    public final RadarTracker stateFlow;

    public RadarViewController(
            RadarActivity activity,
            MainViewModel2 MainViewModel,
            RadarMapViewModel mapViewModel,
            RadarViewModel2 viewModel,
            ViewGroup container,
            TextView titleView,
            ImageView iconView) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        SuspendStep iconType = MessageUtils.asSafeSerializer(MainViewModel.selectedTypeFlow);
        ConsentFlow mainListValues = MainViewModel.combinedLayers;
        SettingsStore settings = (SettingsStore) MainViewModel.trackerHelper.settingsStore;
        SuspendingHandlerWrapper conflated = MiscHelpers.conflated(settings.dataStore.getData());

        PointFlow tilesLoading = new PointFlow(conflated, settings, (byte) 17);
        SuspendStep isOpt = mapViewModel.getLayerSetFlow();
        MutableStateFlowImpl movable = mapViewModel.loadingState;
        ScreenStateMapper screenStateMapper = new ScreenStateMapper(null);
        // The state starts as Boolean.FALSE until the combined flow emits, and it is scoped to the
        // activity's lifecycle.
        this.stateFlow = FlowHelpers.stateIn(
                new PointFlow(new SuspendStep[]{iconType, mainListValues, tilesLoading, isOpt, movable}, screenStateMapper, (byte) 10),
                ActivityLifecycleOwnerUtils.lifecycleScope(activity.getLifecycle()),
                Boolean.FALSE);
    }

    public static final long REFRESH_INTERVAL;
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // Reading RouterRegistry.DEFAULT makes that class initialise along with this one.
        DeepLinkRouter router = RouterRegistry.DEFAULT;
        // Thirty minutes, converted to the duration value CoreUtils returns.
        REFRESH_INTERVAL = CoreUtils.toDuration(30, IntervalUnit.MINUTES);
    }
}
