/*
 * One callback type serves several DetailActivity actions, and the kind byte fixed at construction
 * picks the action. invoke switches on kind. Kind 0 refreshes the detail view model when the
 * argument is true. Kind 1 launches work for a chosen Area, finds the area's position among the
 * stored areas and tracks an area navigation event. Kind 2 moves the view pager to a page and
 * tracks a pager event. Kind 3 triggers that page's resolveContext. Any other kind launches
 * combined work for an Area with a callback to the activity. Every branch that returns gives back
 * the shared n9c.a value.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Iterator;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class DetailActivityCallback implements c44{
    public final byte kind;
    public final DetailActivity activity;

    public DetailActivityCallback(final DetailActivity activity,final byte kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg) {
        final byte kind = this.kind;

        final n9c instance = n9c.a;
        Object value;
        switch (kind) {
            case 0:{
                // arg must be a Boolean here, because a null or a value of another type fails the
                // unboxing cast.
                if ((boolean) arg) {
                    this.activity.getDetailViewModel().refreshIfNeeded();
                }
                return instance;
            }
            case 1:{
                Integer areaIndex;
                final Area area = (Area) arg;
                // The getClass call throws NullPointerException for a null area before any work is
                // launched.
                area.getClass();
                final AreaViewModel detailViewModel = this.activity.getDetailViewModel();
                eb5.m(loc.a(detailViewModel), null, null, new AreaViewModelLambda(detailViewModel, area, null, (byte) 4), 3);
                final Iterator<Area> iterator = this.activity.getDetailViewModel().areaStore.getAll().iterator();
                int index = 0;
                // This is a linear search by id, and areaIndex stays -1 when no stored area
                // matches. For example, with stored areas A, B and C and the chosen area B, index
                // stops at 1.
                do {
                    if (iterator.hasNext()) {
                        value = iterator.next();
                        if (fb5.d(((Area) value).id, area.id)) {
                            areaIndex = index;
                            break;
                        }
                        ++index;
                    } else {
                        areaIndex = -1;
                        break;
                    }
                } while (true);
                ContinuationWrapper0.trackEvent(areaIndex, 1, TrackingViewModel.areaNavEvent, this.activity.getAreaViewModel().appSettings);
                return instance;
            }
            case 2:{
                final Integer page = (Integer) arg;
                final ActivityDetailBinding binding = this.activity.binding;
                // Without a binding, fb5.L is called with the field name and the branch does not
                // return. If fb5.L itself returns, throw null raises a NullPointerException.
                if (binding != null) {
                    ((ViewPager2) binding.viewPager).setCurrentItem((int)page);
                    final AppSettings appSettings = this.activity.getAreaViewModel().appSettings;
                    ContinuationWrapper0.trackEvent((int)page, 1, TrackingViewModel.pagerNavEvent, appSettings);
                    return instance;
                }
                fb5.L("binding");
                throw null;
            }
            case 3:{
                final Integer page = (Integer) arg;
                // The page number is unboxed for getPage, and the shared n9c.a value is passed on
                // to trigger.
                this.activity.pagerAdapter.getPage(page).resolveContext.trigger(instance);
                return instance;
            }
            default:{
                final Area area = (Area) arg;
                area.getClass();
                final AreaViewModel detailViewModel = this.activity.getDetailViewModel();
                final ComposableContentLambda callback = new ComposableContentLambda(this.activity, area, (byte) 5);
                eb5.m(loc.a(detailViewModel), null, null, new FlagCombiner(detailViewModel, area, callback, null), 3);
                return instance;
            }
        }
    }
}
