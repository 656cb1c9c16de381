/*
 * Runs one of two DetailActivity actions, chosen by kind. Kind 0 starts a fetch in the current
 * pager page's view model for the area it shows. Any other kind refreshes the screen when the
 * stored tag time is older than REFRESH_INTERVAL_MS or falls on a different date, adjusting the
 * bottom sheet behavior first.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class DetailSheetAction implements Supplier {
    public final byte kind;
    public final DetailActivity activity;

    public DetailSheetAction(DetailActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        DetailActivity detailActivity = this.activity;
        switch (kind) {
            case 0:
                {
                    TypedHolder pageHolderFactory = detailActivity.pageHolderFactory;
                    ActivityDetailBinding activityDetailBinding = detailActivity.binding;
                    // Throws through throwUninitialized if the binding has not been set yet, so
                    // this action is only usable after the activity has set its binding.
                    if (activityDetailBinding == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    // Takes the fragment for the pager's current item, so the fetch targets the
                    // page on screen.
                    DetailViewModel radarAppeal = pageHolderFactory.getFragment(((ViewPager2) activityDetailBinding.viewPager).getCurrentItem()).radarAppeal;
                    Area area = (Area) radarAppeal.radarState.getValue();
                    String id = area.id;
                    // The fetch is skipped for an empty area id, or when appealFlow yields no
                    // first element.
                    if (id.length() != 0) {
                        WeatherCondition condition = (WeatherCondition) CollectionUtils.firstOrNull(radarAppeal.appealFlow);
                        if (condition != null) {
                            BuildersKt.launch(radarAppeal.coroutineScope, null, null, new FetchFlow(condition, radarAppeal, id, null, (byte) 5), 3);
                        }
                    }
                    return unit;
                }
            default:
                {
                    EmptyStateHolder now = DateUtil.now(EmptyStateHolder.Companion);
                    // Refreshes when more than REFRESH_INTERVAL_MS has passed since tag, or when
                    // the date has changed; for example, a tag at 23:55 checked at 00:01 triggers
                    // a refresh even inside the interval.
                    if (DurationUtil.compare(DateUtil.elapsedBetween(now, detailActivity.tag), DetailActivity.REFRESH_INTERVAL_MS) > 0 || !now.getDate().equals(detailActivity.tag.getDate())) {
                        DetailSheetController detailSheetController = detailActivity.actionSheetManager;
                        if (detailSheetController == null) {
                            Checks.throwUninitialized("actionSheetManager");
                            throw null;
                        }
                        BottomSheetBehavior behavior = (BottomSheetBehavior) detailSheetController.sheet.behavior;
                        // M(4) is called only when P does not already hold 4.
                        if (behavior.P != 4) {
                            behavior.M(4);
                        }
                        AreaViewModel detailViewModel = detailActivity.getDetailViewModel();
                        // Emits TRUE on refreshEvents before observeAreas is called.
                        detailViewModel.refreshEvents.emit(Boolean.TRUE);
                        detailViewModel.observeAreas();
                    }
                    return unit;
                }
        }
    }
}
