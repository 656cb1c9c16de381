/*
 * Controls the detail bottom sheet shown over a pager of areas. The constructor builds the
 * forecast card, the timeline holder and a DetailBottomSheet, and binds the sheet's actions to the
 * ad overlay view model, this controller and the timeline. showArea switches the sheet to one area
 * page. It resolves that fragment's detail view model, cancels the collectors of the previous
 * area, resets the sheet and timeline, and starts lifecycle-bound collectors on the new area's
 * flows. currentPosition and jobs carry state from one showArea call to the next.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class DetailSheetController {
    public final DetailActivity activity;
    public WeatherViewModel area;
    /**
     * Collector jobs from the last showArea; each gets h(null) and the list is cleared before the
     * next area's jobs are added.
     */
    public final ArrayList jobs;
    public final RadarHandler callbacks;
    /**
     * Pager position on show; -1 means none, so the first showArea always runs.
     */
    public int currentPosition;
    public final FileStore binding;
    public final MarkerFile adapterFoo;
    public final ForecastCardBinding forecastCard;
    public final ViewPager2 pager;

    public final int peekHeight;
    public final TextView title;
    public final DetailViewHolder timeline;
    /**
     * Null when resolving the fragment's view model threw.
     */
    public WeatherDetailViewModel viewState;
    public final ViewModelLazy viewModelBp;
    public final DetailBottomSheet sheet;

    public DetailSheetController(DetailActivity activity, FileStore binding, ViewPager2 viewPager2, CardBinding cardBinding, AnalyticsHolder analyticsHolder) {
        // getClass() acts as a null check on analyticsHolder.
        analyticsHolder.getClass();
        this.binding = binding;
        this.pager = viewPager2;
        this.activity = activity;
        this.title = (TextView) binding.titleView;
        final ActivityViewModelProducer k2 = new ActivityViewModelProducer(activity, (byte) 0);
        // Both view models come from lazies built on producers over the activity; only the
        // AreaViewModel lazy is kept as a field.
        final ViewModelLazy refFoo2 = new ViewModelLazy(
                Reflection.factory.b(AreaViewModel.class), new ActivityViewModelProducer(activity, (byte) 1), k2, new ActivityViewModelProducer(activity, (byte) 2)
        );
        final ActivityViewModelProducer k1 = new ActivityViewModelProducer(activity, (byte) 3);
        final ViewModelLazy refFoo1 = new ViewModelLazy(
                Reflection.factory.b(AdOverlayViewModel.class), new ActivityViewModelProducer(activity, (byte) 4), k1, new ActivityViewModelProducer(activity, (byte) 5)
        );
        this.viewModelBp = refFoo2;
        ConstraintLayout constraintLayout = cardBinding.container;
        LinearLayout linearLayout = cardBinding.contentLayout;
        LottieAnimationView lottieAnimationView = cardBinding.animationView;
        TextView textView = cardBinding.titleView;
        TextView textView2 = cardBinding.subtitleView;
        ImageView imageView = cardBinding.iconView;
        this.forecastCard = new ForecastCardBinding(constraintLayout, linearLayout, lottieAnimationView, textView, textView2, imageView);
        analyticsHolder.getClass();
        final MarkerFile markerFile = new MarkerFile();
        markerFile.analytics = analyticsHolder;
        markerFile.card = forecastCard;
        this.adapterFoo = markerFile;


        AdOverlayViewModel adOverlayViewModel = (AdOverlayViewModel) refFoo1.getValue();
        DetailSheetHandler detailSheetHandler = new DetailSheetHandler(this, (byte) 0);
        DetailSheetListener detailSheetHandler2 = new DetailSheetListener(this, (byte) 0);
        DetailSheetListener detailSheetHandler3 = new DetailSheetListener(this, (byte) 1);
        this.timeline = new DetailViewHolder(activity, binding, adOverlayViewModel, forecastCard, detailSheetHandler, detailSheetHandler2, detailSheetHandler3);
        final DetailSheetController controller = this;
        // Each ActionDispatcher2 binds one named method on a receiver. These are requestCheck on
        // the ad overlay view model, onExpanded and onCollapsed on this controller, and three
        // visibility methods on the timeline. The sheet can call them without knowing those types.
        DetailBottomSheet bottomSheet = new DetailBottomSheet(binding, cardBinding, new ActionDispatcher2(0, (AdOverlayViewModel) refFoo1.getValue(), AdOverlayViewModel.class, "requestCheck", "requestCheck()V", 0, (byte) 0), new ActionDispatcher2(0, controller, DetailSheetController.class, "onExpanded", "onExpanded()V", 0, (byte) 1), new ActionDispatcher2(0, controller, DetailSheetController.class, "onCollapsed", "onCollapsed()V", 0, (byte) 2), new ActionDispatcher2(0, timeline, DetailViewHolder.class, "setTimelineVisible", "setTimelineVisible()V", 0, (byte) 3), new ActionDispatcher2(0, timeline, DetailViewHolder.class, "setTimelineInvisible", "setTimelineInvisible()V", 0, (byte) 4), new ActionDispatcher2(0, timeline, DetailViewHolder.class, "hasVisibleHeight", "hasVisibleHeight()Z", 0, (byte) 5));
        RadarHandler sheetCallbacks = (RadarHandler) bottomSheet.callbacks;
        this.sheet = bottomSheet;
        // -1 marks that no area has been shown yet.
        this.currentPosition = -1;
        this.peekHeight = activity.getResources().getDimensionPixelSize(2131166392);
        int dimensionPixelSize2 = activity.getResources().getDimensionPixelSize(2131166391);
        this.jobs = new ArrayList();
        ((AdOverlayViewModel) refFoo1.getValue()).insets.top = dimensionPixelSize2;
        ((AdOverlayViewModel) refFoo1.getValue()).insets.bottom = 0;
        AdOverlayViewModel refAdOverlayFoo2 = (AdOverlayViewModel) refFoo1.getValue();
        refAdOverlayFoo2.registerPlacement("ACTION_SHEET");
        PageSelectionHandler pageHandler = new PageSelectionHandler(this, (byte) 1);
        // Page changes on the pager are routed to a PageSelectionHandler on this controller.
        viewPager2.b(new PageChangeCallback(pageHandler, (byte) 0));
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        AreaPagerAdapter areaPagerAdapter;
        // Only an AreaPagerAdapter receives the sheet listener; any other adapter, or none, is
        // left untouched.
        if (adapter instanceof AreaPagerAdapter) {
            areaPagerAdapter = (AreaPagerAdapter) adapter;
        } else {
            areaPagerAdapter = null;
        }
        if (areaPagerAdapter != null) {
            areaPagerAdapter.sheetListener = new DetailSheetHandler(this, (byte) 1);
        }
        ((FrameLayout) binding.root).setVisibility(8);
        ((ActionDispatcher2) bottomSheet.checkAction).invoke();
        // The sheet callbacks are told expanded unless P equals 4.
        sheetCallbacks.setExpanded(!(((BottomSheetBehavior) bottomSheet.behavior).P == 4));
        this.callbacks = sheetCallbacks;
    }

    /**
     * Does nothing when position is already current. Otherwise it resolves the fragment's
     * WeatherDetailViewModel, stores it (null on failure) in the controller and timeline list, and
     * drops the previous jobs. It then resets the sheet and timeline before subscribing to the new
     * area.
     */
    public final void showArea(int position, OneAreaFragment oneAreaFragment) {
        if (this.currentPosition == position) {
            return;
        }

        Object value;
        // Any Throwable from building or reading the view model becomes a FailureResult, which is
        // mapped to null below.
        try {
            FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(oneAreaFragment, (byte) 0);
            Lazy lazy = LazyKt.lazy(
                    LazyThreadSafetyMode.NONE,
                    new OwnerLazyInitializer(ownerProducer, (byte) 0)
            );
            Lazy lazy2 = CoreUtils.createViewModelLazy(
                    oneAreaFragment,
                    Reflection.factory.b(WeatherDetailViewModel.class),
                    new LazyOwnerProducer(lazy, (byte) 0),
                    new LazyOwnerProducer(lazy, (byte) 1),
                    new LazyOwnerFactoryProducer(oneAreaFragment, lazy, (byte) 0)
            );
            value = (WeatherDetailViewModel) lazy2.getValue();
        } catch (Throwable th) {
            value = new FailureResult(th);
        }
        WeatherDetailViewModel viewModel = (WeatherDetailViewModel) (value instanceof FailureResult ? null : value);
        this.viewState = viewModel;
        this.timeline.timelineList.viewModel = viewModel;
        // The position is recorded before any collector starts; it is undone only when the
        // fragment has no view.
        this.currentPosition = position;
        ArrayList arrayList = this.jobs;
        Iterator it = arrayList.iterator();
        // h(null) is called on every previous job, and the list is then cleared, so no job from
        // the old area remains.
        while (it.hasNext()) {
            ((Job) it.next()).h(null);
        }
        arrayList.clear();
        // M(4) is called only when P is not already 4.
        if (((BottomSheetBehavior) this.sheet.behavior).P != 4) {
            ((BottomSheetBehavior) this.sheet.behavior).M(4);
        }


        this.timeline.timelineVisible = false;
        this.timeline.timelineList.reset();
        // Without a fragment view there is no view lifecycle owner, so nothing is collected.
        // currentPosition is then reset, so a later showArea for the same position runs again.
        if (oneAreaFragment.mView == null) {
            this.currentPosition = -1;
        }
        if (oneAreaFragment.mView != null) {
            WeatherViewModel detailViewModel = oneAreaFragment.getDetailViewModel();
            this.area = detailViewModel;
            // With no detail view model, nothing is collected and the card is not updated, yet
            // currentPosition keeps the new position.
            if (detailViewModel == null) {
                return;
            }
            // Every collector is bound to the fragment's view lifecycle owner, and its job is kept
            // in jobs for the next showArea.
            LifecycleOwner owner = oneAreaFragment.getViewLifecycleOwner();
            // Each DetailUiCollector names the method that receives one flow's values: area, news,
            // news error, ads, reached-bottom, scroll offset and radar appeal. News goes to the
            // timeline and the other six go to this controller.
            arrayList.add(FlowCollectors.collectWithLifecycle(detailViewModel.areaFlow, owner, new DetailUiCollector(2, this, DetailSheetController.class, "onAreaChanged", "onAreaChanged(Ljp/co/weltalin/android/weather/core/common/area/Area;)V", 4, (byte) 0)));
            arrayList.add(FlowCollectors.collectWithLifecycle(FlowAdapters.asFlow(detailViewModel.newsFlow), owner, new DetailUiCollector(2, this.timeline, DetailViewHolder.class, "onNewsChanged", "onNewsChanged(Ljava/util/List;)V", 4, (byte) 1)));
            arrayList.add(FlowCollectors.collectWithLifecycle(FlowAdapters.asFlow(detailViewModel.newsErrorFlow), owner, new DetailUiCollector(2, this, DetailSheetController.class, "onNewsErrorChanged", "onNewsErrorChanged(Ljava/lang/Throwable;)V", 4, (byte) 2)));
            arrayList.add(FlowCollectors.collectWithLifecycle(FlowAdapters.asFlow(detailViewModel.adFlow), owner, new DetailUiCollector(2, this, DetailSheetController.class, "onAdChanged", "onAdChanged(Ljava/util/List;)V", 4, (byte) 3)));
            arrayList.add(FlowCollectors.collectWithLifecycle(detailViewModel.reachBottomFlow, owner, new DetailUiCollector(2, this, DetailSheetController.class, "onReachBottomTimeline", "onReachBottomTimeline(Z)V", 4, (byte) 4)));
            arrayList.add(FlowCollectors.collectWithLifecycle(detailViewModel.scrollOffsetFlow, owner, new DetailUiCollector(2, this, DetailSheetController.class, "onScrollOffsetChanged", "onScrollOffsetChanged(Ljp/co/weltalin/android/weather/ui/detail/area/OneAreaFragmentViewModel$ScrollOffset;)V", 4, (byte) 5)));
            arrayList.add(FlowCollectors.collectWithLifecycle(FlowAdapters.asFlow(detailViewModel.radarAppeal.appealFlow), owner, new DetailUiCollector(2, this, DetailSheetController.class, "onAppealChanged", "onAppealChanged(Ljp/co/weltalin/android/weather/ui/detail/area/RadarAppeal;)V", 4, (byte) 6)));

            ForecastCardBinding card = this.forecastCard;
            // The card is marked not shown and refreshed for each newly shown area.
            card.shown = false;
            card.update();
        }
    }
}
