/*
 * Drives a radar screen for a RadarActivity and its binding. Four view-model delegates are each
 * built from a Kotlin class and three factories, and each is read through getValue and a cast. The
 * controller reports the allowed map sizes through a callback, opens the tsunami crisis map and
 * records that event. It turns the sheet's fading edge and edge view on or off from the map zoom.
 * isLarge is shared state: it decides both whether FULL is offered and whether the edge view can
 * show.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarController2 {

    public final RadarActivity activity;
    public final RadarBinding layout;
    public final RadarTracker tracker;
    public final MutableStateFlowImpl navigator;

    public final FunctionAdapter2 sizeCallback;

    public final RetrofitClient dataViewModel$delegate;
    public final RetrofitClient radarViewModel$delegate;
    public final RetrofitClient tileViewModel$delegate;
    public final RetrofitClient eventViewModel$delegate;

    public final MultiRoleWrapper locationSource;
    public final InterceptableFrameLayout container;
    public final ViewGroup.LayoutParams layoutParams;
    public final MapOptions mapOptions;
    public final Codec toaster;

    /**
     * Both sizes come from dimension resources read once in the constructor.
     */
    public final float sizeLarge;
    public final float sizeMiddle;

    public BatchRequest2 mapController;

    /**
     * Starts as the shared empty list, so it is never null before sizes are set.
     */
    public List sizes;
    public boolean isLarge;
    /**
     * May stay null; updateEdgeFading does nothing until it is assigned.
     */
    public RadarSheetViews radarViewHolder;
    public RadarMenuAdapter radarState;
    public final ArrayList pendingSizes;

    public RadarController2(RadarActivity activity, RadarBinding layout, RadarTracker tracker, MutableStateFlowImpl navigator, FunctionAdapter2 sizeCallback) {
        // Fails fast on a null binding, before the frame layout and anchor view are read from it.
        layout.getClass();
        this.activity = activity;
        this.layout = layout;
        this.tracker = tracker;
        this.navigator = navigator;
        this.sizeCallback = sizeCallback;

        // Each delegate pairs a view-model class with three factory objects that differ only by
        // their byte argument.
        this.dataViewModel$delegate = new RetrofitClient(Reflection2.factory.getOrCreateKotlinClass(MainViewModel2.class),
            new PointViewModelFactory(activity, (byte) 25),
            new PointViewModelFactory(activity, (byte) 24),
            new PointViewModelFactory(activity, (byte) 26));

        this.radarViewModel$delegate = new RetrofitClient(Reflection2.factory.getOrCreateKotlinClass(WarningViewModel.class),
            new PointViewModelFactory(activity, (byte) 28),
            new PointViewModelFactory(activity, (byte) 27),
            new PointViewModelFactory(activity, (byte) 29));

        this.tileViewModel$delegate = new RetrofitClient(Reflection2.factory.getOrCreateKotlinClass(EarthquakeViewModel.class),
            new ViewModelInitializerFactory(activity, (byte) 1),
            new ViewModelInitializerFactory(activity, (byte) 0),
            new ViewModelInitializerFactory(activity, (byte) 2));

        this.eventViewModel$delegate = new RetrofitClient(Reflection2.factory.getOrCreateKotlinClass(RadarViewModel2.class),
            new PointViewModelFactory(activity, (byte) 22),
            new PointViewModelFactory(activity, (byte) 21),
            new PointViewModelFactory(activity, (byte) 23));

        Resources resources = activity.getResources();
        this.locationSource = new MultiRoleWrapper(activity, (byte) 7);
        this.container = layout.frameLayout;
        // Both -1 values are MATCH_PARENT, so the container's child fills it in width and height.
        this.layoutParams = new ViewGroup.LayoutParams(-1, -1);

        MapOptions mapOptions = new MapOptions(-2);
        View anchor = layout.anchorView;
        // The map's top, start and end are all tied to the same anchor view id.
        mapOptions.topId = anchor.getId();
        mapOptions.startId = anchor.getId();
        mapOptions.endId = anchor.getId();
        this.mapOptions = mapOptions;

        // The toaster wraps a task bound to this controller; showTsunamiMessage reads it through
        // getValue.
        DispatchTask task = new DispatchTask(this, (byte) 18);
        this.toaster = new Codec(task);
        this.sizes = EmptyList.EMPTY;
        this.pendingSizes = new ArrayList();
        this.sizeLarge = resources.getDimension(2131166489);
        this.sizeMiddle = resources.getDimension(2131166488);
    }

    /**
     * Resolves the view model through its delegate on each call and casts it to WarningViewModel.
     */
    public final WarningViewModel getRadarViewModel() {
        return (WarningViewModel) this.radarViewModel$delegate.getValue();
    }

    /**
     * The initial size is always MIDDLE. The list is [MIDDLE, LARGE], and FULL is appended only
     * when isLarge is true.
     */
    public final void updateMapSizes() {
        DisplaySize middle = DisplaySize.MIDDLE;
        List sizes;
        if (this.isLarge) {
            sizes = ParcelUtils.listOf(new DisplaySize[]{middle, DisplaySize.LARGE, DisplaySize.FULL});
        } else {
            sizes = ParcelUtils.listOf(new DisplaySize[]{middle, DisplaySize.LARGE});
        }
        this.sizeCallback.invoke(middle, sizes);
    }

    public final void showTsunamiMessage() {
        // Takes the current camera state from the main view model, builds the crisis map URL for
        // TSUNAMI, and opens it from the activity. Only after that does it post the evacuation
        // event to the event view model's store.
        MapCameraState state = (MapCameraState)CollectionUtils.requireValue(((MainViewModel2)this.dataViewModel$delegate.getValue()).dataLoaded);
        String url = AppUtil.buildCrisisMapUrl(state, MessageType.TSUNAMI);
        ((HiltHelper)this.toaster.getValue()).getClass();
        ToastUtil.openUrl(this.activity, url);
        RadarViewModel2 vm = (RadarViewModel2)this.eventViewModel$delegate.getValue();
        vm.prefStore.post(RadarViewModel2.asheetEvacuationEvent);
    }

    public final void updateEdgeFading(MapUiState state) {
        RadarSheetViews sheetViews = this.radarViewHolder;
        if (sheetViews == null) return;

        // The effective scale adds the zoom offset to the zoom level, for example 1.2 + 0.2 = 1.4.
        float scale = state.zoomLevel + state.zoomOffset;
        // At 1.5 or above, the map gets a vertical fading edge instead of the separate edge view.
        boolean shouldShowEdge = scale >= 1.5F;
        sheetViews.mapView.setVerticalFadingEdgeEnabled(shouldShowEdge);
        // The edge view is VISIBLE (0) only when the scale is above 0 and below 1.5 and isLarge is
        // true; otherwise it is GONE (8). For example, a scale of 1.4 shows it, while 1.6 hides it
        // and enables the fading edge.
        sheetViews.edgeView.setVisibility(shouldShowEdge || !(scale > 0.0F) || !this.isLarge ? 8 : 0);
    }
}
