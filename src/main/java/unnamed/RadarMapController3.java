/*
 * Holds views, dimensions, strings and view-model handles for a radar screen in one of two modes,
 * chosen by the constructor. Variant 0 takes ProgressibleCallbacks and builds its detail model for
 * RadarMapViewModel; variant 1 takes SheetSizeListener and builds it for RadarViewModel3. Both
 * constructors read the same resources and build combinedState by pairing two flows of that model
 * with a ForecastSuspendLambda. resetIndicator and the getters switch on variant, which decides
 * the valid casts for onLoading and detailViewModelLazy.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarMapController3 {

    // 0 for the rain sheet views, 1 for the other sheet views
    public final byte variant;
    /**
     * Cleared by resetIndicator.
     */
    public boolean isLoading;
    /**
     * Holds RainSheetViews in variant 0 and SheetViews in variant 1, as resetIndicator casts it;
     * while it is null, resetIndicator does nothing.
     */
    public Object onLoading;
    /**
     * ProgressibleCallbacks in variant 0, SheetSizeListener in variant 1.
     */
    public final ParentCallbacks parentCallbacks;
    public final WeatherSupport legendView;
    public final RetrofitClient weatherViewModelLazy;
    /**
     * Built for RadarMapViewModel in variant 0 and for RadarViewModel3 in variant 1, so
     * getDetailViewModel and getMapViewModel each fit only one variant.
     */
    public final RetrofitClient detailViewModelLazy;
    public final RetrofitClient radarViewModelLazy;
    public final RadarActivity activity;
    public final RadarState radarState;
    public final InterceptableFrameLayout frameLayout;
    public final ViewGroup.LayoutParams matchParentParams;
    public final float legendWidth;
    public final float legendHeight;
    public final float legendMargin;
    public final float timeBarHeight;
    public final float timeBarMargin;
    public final float iconSize;
    public final float iconMargin;
    public final float labelTextSize;
    public final float labelPadding;
    public final float cornerRadius;
    public final float strokeWidth;
    public final float strokeGap;
    public final float pinWidth;
    public final float pinHeight;
    public final float tickLength;
    public final float tickGap;
    public final float markerRadius;
    public final float markerInset;
    public final float scaleWidth;
    public final float scaleHeight;
    /**
     * Pairs two flows of the detail model through a ForecastSuspendLambda whose selector byte is 1
     * in variant 0 and 2 in variant 1.
     */
    public final FlowOperator combinedState;
    public final String title;
    public final String subtitle;
    public final String footerText;
    /**
     * A RunnableTask with selector 9 in variant 0 and 10 in variant 1; resetIndicator removes it
     * from the sheet root view's pending callbacks.
     */
    public final Runnable hideRunnable;
    public final ArrayList pendingItems;

    public RadarMapController3(RadarActivity radarActivity, RadarBinding radarBinding, RadarState radarState, ProgressibleCallbacks progressibleCallbacks) {
        // Set first; every switch on variant in this class treats any value other than 0 like 1.
        this.variant = 0;
        // Null check only; the binding is used just to take frameLayout.
        radarBinding.getClass();
        this.activity = radarActivity;
        this.radarState = radarState;
        this.parentCallbacks = progressibleCallbacks;
        // Each lazy pairs a class reference with three producers built on this activity. The one
        // created first (18) is passed third, after 19, and 20 comes last; the other two lazies
        // repeat this with 21 to 23 and 24 to 26.
        ViewModelStoreProducer viewModelStoreProducer = new ViewModelStoreProducer(radarActivity, (byte) 18);
        this.radarViewModelLazy = new RetrofitClient(Reflection2.INSTANCE.createClassReference(MainViewModel2.class), new ViewModelStoreProducer(radarActivity, (byte) 19), viewModelStoreProducer, new ViewModelStoreProducer(radarActivity, (byte) 20));
        ViewModelStoreProducer viewModelStoreProducer2 = new ViewModelStoreProducer(radarActivity, (byte) 21);
        this.detailViewModelLazy = new RetrofitClient(Reflection2.INSTANCE.createClassReference(RadarMapViewModel.class), new ViewModelStoreProducer(radarActivity, (byte) 22), viewModelStoreProducer2, new ViewModelStoreProducer(radarActivity, (byte) 23));
        ViewModelStoreProducer viewModelStoreProducer3 = new ViewModelStoreProducer(radarActivity, (byte) 24);
        this.weatherViewModelLazy = new RetrofitClient(Reflection2.INSTANCE.createClassReference(RadarViewModel2.class), new ViewModelStoreProducer(radarActivity, (byte) 25), viewModelStoreProducer3, new ViewModelStoreProducer(radarActivity, (byte) 26));
        // getDimension returns pixel values scaled for the display metrics, read once here.
        Resources resources = radarActivity.getResources();
        this.frameLayout = radarBinding.frameLayout;
        // -1 for both sides is ViewGroup.LayoutParams.MATCH_PARENT.
        this.matchParentParams = new ViewGroup.LayoutParams(-1, -1);
        this.legendView = new WeatherSupport(radarActivity);
        this.legendWidth = resources.getDimension(2131166521);
        this.legendHeight = resources.getDimension(2131166522);
        this.legendMargin = resources.getDimension(2131166523);
        this.timeBarHeight = resources.getDimension(2131166482);
        this.timeBarMargin = resources.getDimension(2131166481);
        // Each getString result is null-checked with getClass() before it is stored.
        String string = radarActivity.getString(2131887025);
        string.getClass();
        this.title = string;
        String string2 = radarActivity.getString(2131886957);
        string2.getClass();
        this.subtitle = string2;
        this.iconSize = resources.getDimension(2131166516);
        this.iconMargin = resources.getDimension(2131166515);
        this.labelTextSize = resources.getDimension(2131166524);
        this.labelPadding = resources.getDimension(2131166525);
        this.cornerRadius = resources.getDimension(2131166526);
        this.strokeWidth = resources.getDimension(2131166489);
        this.strokeGap = resources.getDimension(2131166488);
        this.pinWidth = resources.getDimension(2131166554);
        this.pinHeight = resources.getDimension(2131166553);
        this.tickLength = resources.getDimension(2131166563);
        this.tickGap = resources.getDimension(2131166562);
        this.markerRadius = resources.getDimension(2131166485);
        this.markerInset = resources.getDimension(2131166484);
        this.scaleWidth = resources.getDimension(2131166547);
        this.scaleHeight = resources.getDimension(2131166546);
        String string3 = resources.getString(2131886970);
        string3.getClass();
        this.footerText = string3;
        // Calls getDetailViewModel() twice, so detailViewModelLazy must already be assigned above;
        // reading pointFlow and getLayerSetFlow() fetches the view model during construction.
        this.combinedState = new FlowOperator(MessageUtils.asSafeSerializer(getDetailViewModel().pointFlow), getDetailViewModel().getLayerSetFlow(), new ForecastSuspendLambda((byte) 1, null, this), (byte) 1);
        this.hideRunnable = new RunnableTask(this, (byte) 9);
        this.pendingItems = new ArrayList<>();
    }

    public RadarMapController3(RadarActivity radarActivity, RadarBinding radarBinding, RadarState radarState, SheetSizeListener sheetSizeListener) {
        // Mirrors the first constructor except for the callbacks type, the factories, the detail
        // model class and the flows behind combinedState.
        this.variant = 1;
        radarBinding.getClass();
        this.activity = radarActivity;
        this.radarState = radarState;
        this.parentCallbacks = sheetSizeListener;
        ViewModelStoreProducer viewModelStoreProducer = new ViewModelStoreProducer(radarActivity, (byte) 27);
        this.radarViewModelLazy = new RetrofitClient(Reflection2.INSTANCE.createClassReference(MainViewModel2.class), new ViewModelStoreProducer(radarActivity, (byte) 28), viewModelStoreProducer, new ViewModelStoreProducer(radarActivity, (byte) 29));
        // PointViewModelFactory selectors 0 to 5 take the place of the producer bytes, in the same
        // order where the first created is passed third.
        PointViewModelFactory pointViewModelFactory = new PointViewModelFactory(radarActivity, (byte) 0);
        this.detailViewModelLazy = new RetrofitClient(Reflection2.INSTANCE.createClassReference(RadarViewModel3.class), new PointViewModelFactory(radarActivity, (byte) 1), pointViewModelFactory, new PointViewModelFactory(radarActivity, (byte) 2));
        PointViewModelFactory pointViewModelFactory2 = new PointViewModelFactory(radarActivity, (byte) 3);
        this.weatherViewModelLazy = new RetrofitClient(Reflection2.INSTANCE.createClassReference(RadarViewModel2.class), new PointViewModelFactory(radarActivity, (byte) 4), pointViewModelFactory2, new PointViewModelFactory(radarActivity, (byte) 5));
        Resources resources = radarActivity.getResources();
        this.frameLayout = radarBinding.frameLayout;
        this.matchParentParams = new ViewGroup.LayoutParams(-1, -1);
        this.legendView = new WeatherSupport(radarActivity);
        this.legendWidth = resources.getDimension(2131166521);
        this.legendHeight = resources.getDimension(2131166522);
        this.legendMargin = resources.getDimension(2131166523);
        this.timeBarHeight = resources.getDimension(2131166482);
        this.timeBarMargin = resources.getDimension(2131166481);
        String string = radarActivity.getString(2131887025);
        string.getClass();
        this.title = string;
        String string2 = radarActivity.getString(2131886957);
        string2.getClass();
        this.subtitle = string2;
        this.iconSize = resources.getDimension(2131166516);
        this.iconMargin = resources.getDimension(2131166515);
        this.labelTextSize = resources.getDimension(2131166524);
        this.labelPadding = resources.getDimension(2131166525);
        this.cornerRadius = resources.getDimension(2131166526);
        this.strokeWidth = resources.getDimension(2131166489);
        this.strokeGap = resources.getDimension(2131166488);
        this.pinWidth = resources.getDimension(2131166554);
        this.pinHeight = resources.getDimension(2131166553);
        this.tickLength = resources.getDimension(2131166563);
        this.tickGap = resources.getDimension(2131166562);
        this.markerRadius = resources.getDimension(2131166485);
        this.markerInset = resources.getDimension(2131166484);
        this.scaleWidth = resources.getDimension(2131166547);
        this.scaleHeight = resources.getDimension(2131166546);
        String string3 = resources.getString(2131886970);
        string3.getClass();
        this.footerText = string3;
        // Pairs the map model's settingsFlow with the point fetcher's stateFlow, both through
        // asSafeSerializer, and also relies on detailViewModelLazy being assigned above.
        this.combinedState = new FlowOperator(MessageUtils.asSafeSerializer(getMapViewModel().settingsFlow), MessageUtils.asSafeSerializer(getMapViewModel().pointFetcher.stateFlow), new ForecastSuspendLambda((byte) 2, null, this), (byte) 1);
        this.hideRunnable = new RunnableTask(this, (byte) 10);
        this.pendingItems = new ArrayList<>();
    }

    /**
     * Returns the sheet's icon to a fixed image and content description, drops any pending
     * hideRunnable and clears isLoading; it does nothing while onLoading is null.
     */
    public final void resetIndicator() {
        byte b = this.variant;
        Context context = this.activity;
        Runnable runnable = this.hideRunnable;
        switch (b) {
            case 0:
                RainSheetViews rainSheetViews = (RainSheetViews) this.onLoading;
                if (rainSheetViews != null) {
                    ImageView imageView = rainSheetViews.icon;
                    // Removing the callback first keeps a scheduled hideRunnable from firing after
                    // the reset.
                    rainSheetViews.rootView.removeCallbacks((RunnableTask) runnable);
                    imageView.setImageResource(2131231468);
                    imageView.setContentDescription(context.getString(2131886974));
                    this.isLoading = false;
                    return;
                }
                return;
            default:
                // Variant 1 reaches its root view through getRootView() instead of a field.
                SheetViews sheetViews = (SheetViews) this.onLoading;
                if (sheetViews != null) {
                    ImageView imageView2 = sheetViews.icon;
                    sheetViews.getRootView().removeCallbacks((RunnableTask) runnable);
                    imageView2.setImageResource(2131231468);
                    imageView2.setContentDescription(context.getString(2131886974));
                    this.isLoading = false;
                    return;
                }
                return;
        }
    }

    /**
     * Both branches read the same lazy, so the result does not depend on variant.
     */
    public final RadarViewModel2 getWeatherViewModel() {
        switch (this.variant) {
            case 0:
                return (RadarViewModel2) this.weatherViewModelLazy.getValue();
            default:
                return (RadarViewModel2) this.weatherViewModelLazy.getValue();
        }
    }

    /**
     * Meant for variant 1, whose constructor builds this lazy with the RadarViewModel3 class
     * reference.
     */
    public RadarViewModel3 getMapViewModel() {
        return (RadarViewModel3) this.detailViewModelLazy.getValue();
    }

    /**
     * Meant for variant 0, whose constructor builds this lazy with the RadarMapViewModel class
     * reference and calls this method while building combinedState.
     */
    public RadarMapViewModel getDetailViewModel() {
        return (RadarMapViewModel) this.detailViewModelLazy.getValue();
    }

    /**
     * As in getWeatherViewModel, both branches return the same lazy's value.
     */
    public final MainViewModel2 getRadarViewModel() {
        switch (this.variant) {
            case 0:
                return (MainViewModel2) this.radarViewModelLazy.getValue();
            default:
                return (MainViewModel2) this.radarViewModelLazy.getValue();
        }
    }

}
