/*
 * Wires a fragment's timeline list. The constructor builds the card adapter and resolves a detail
 * view model, a list view model and a timeline view model. It then starts four collectors on the
 * view lifecycle for items, loading state, errors and events. maybeFetchNextPage and
 * scheduleLoadIfAtEnd drive paging, gated by the visibility, resume and scheduling flags kept in
 * the boolean fields. The tag built from the area index is shared by the adapter and the timeline
 * view model.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TimelineController {

    public final TimelineBinding binding;
    public final String tag;
    public final Codec listViewModelHolder;
    public final CardListAdapter adapter;
    public final Handler handler;
    public final RetrofitClient timelineViewModelHolder;
    /**
     * Set when a delayed load is posted, so repeated calls do not post again while it stays set.
     */
    public boolean loadScheduled;
    public boolean isResumed;
    public boolean isVisible;

    public TimelineController(OneAreaFragment fragment, TimelineBinding binding) {
        this.binding = binding;
        Context context = binding.root.getContext();
        context.getClass();
        FragmentLambda fragmentLambda = new FragmentLambda(fragment, (byte) 3);
        OwnerLambda ownerLambda = new OwnerLambda(fragmentLambda, (byte) 5);
        Lazy ownerLazy = WeatherUtils.createStrategy(LazyMode.NONE, ownerLambda);
        ReflectionFactory reflection = Reflection2.INSTANCE;
        // The detail view model's store and factory come from the lazily resolved owner built from
        // fragmentLambda, with LazyMode.NONE.
        RetrofitClient holder = CoreUtils.createViewModelLazy(fragment, reflection.kotlinClass(WeatherDetailViewModel.class), new StoreLambda(ownerLazy, (byte) 4), new StoreLambda(ownerLazy, (byte) 5), new FactoryLambda(fragment, ownerLazy, (byte) 2));
        int intValue = ((Number) fragment.areaIndex.getValue()).intValue();
        this.tag = StringFormat.withPrefix(intValue, "TIMELINE_");

        FragmentHolderLambda holderLambda = new FragmentHolderLambda(fragment, (byte) 5);
        this.listViewModelHolder = new Codec(holderLambda);

        this.adapter = new CardListAdapter(context, tag, true, new ControllerCallback(this, (byte) 6));
        this.handler = new Handler(Looper.getMainLooper());
        // These two dimensions become the top and bottom of the timeline view model's content
        // padding.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131166417);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(2131166398);

        this.timelineViewModelHolder = CoreUtils.createViewModelLazy(fragment, reflection.kotlinClass(TimelineViewModel.class), new FragmentLambda(fragment, (byte) 0), new FragmentLambda(fragment, (byte) 1), new FragmentLambda(fragment, (byte) 2));
        Rect rect = this.getTimelineViewModel().contentPadding;
        rect.top = dimensionPixelSize;
        rect.bottom = dimensionPixelSize2;

        TimelineViewModel vm = getTimelineViewModel();
        vm.bindTag(this.tag);

        CardListAdapter adapter = this.adapter;
        adapter.detailViewModel = (WeatherDetailViewModel) holder.getValue();
        // The retry action and the item listener both call back into this controller.
        adapter.retryAction = new TimelineRunnable(this, (byte) 0);
        adapter.itemListener = new ControllerListener(this, (byte) 16);

        CornerTreatment.launchCollect(MessageUtils.asSafeSerializer(getListViewModel().timelineItems), fragment.getViewLifecycleOwner(), new TimelineCollector(this, null, (byte) 0));

        CornerTreatment.launchCollect(MessageUtils.asSafeSerializer(getListViewModel().loadingState), fragment.getViewLifecycleOwner(), new TimelineCollector(this, null, (byte) 1));

        CornerTreatment.launchCollect(MessageUtils.asSafeSerializer(getListViewModel().errorState), fragment.getViewLifecycleOwner(), new TimelineCollector(this, null, (byte) 2));

        // events is collected directly, unlike the three states above, which first pass through
        // MessageUtils.asSafeSerializer.
        CornerTreatment.launchCollect(getListViewModel().events, fragment.getViewLifecycleOwner(), new TaggedSuspendLambda((byte) 15, null, this));
    }

    /**
     * Requests more data only while visible and resumed, once the list holds at least 64 items and
     * shouldRefreshAlerts is set. The flag is cleared before the launch, so at most one request
     * starts until something sets it again.
     */
    public final void maybeFetchNextPage() {
        if (isVisible && isResumed) {
            WeatherViewModel viewModel = getListViewModel();
            List list = (List) CollectionUtils.currentValue(viewModel.timelineItems);
            if (list != null && list.size() >= 64 && viewModel.shouldRefreshAlerts) {
                viewModel.shouldRefreshAlerts = false;
                Helpers.launch(ViewModelScopes.scopeOf(viewModel), null, null, new InfeedListSuspendLambda(viewModel, null, (byte) 1), 3);
            }
        }
    }

    public final TimelineViewModel getTimelineViewModel() {
        return (TimelineViewModel) timelineViewModelHolder.getValue();
    }

    public final WeatherViewModel getListViewModel() {
        return (WeatherViewModel) listViewModelHolder.getValue();
    }

    /**
     * Posts a delayed load when the list has been scrolled to its end. That requires no load
     * already scheduled, more items than visibleLimit, and a view holder bound at the last adapter
     * position. Example: with visibleLimit 20 and 25 items, the runnable is posted 750 ms after
     * the last row is laid out.
     */
    public final void scheduleLoadIfAtEnd() {
        RecyclerView recyclerView = binding.recyclerView;

        boolean isLoadScheduled = loadScheduled;
        if (!isLoadScheduled) {
            CardListAdapter listAdapter = adapter;
            int visibleLimit = listAdapter.visibleLimit;
            if (listAdapter.items.size() > visibleLimit) {

                BaseListAdapter recyclerAdapter = (BaseListAdapter) recyclerView.getAdapter();
                // With no adapter attached there is no last position to check.
                if (recyclerAdapter == null) {
                    return;
                }

                int itemCount = recyclerAdapter.getItemCount();
                if (recyclerView.findViewHolderForAdapterPosition(itemCount - 1) == null) {
                    return;
                }

                loadScheduled = true;
                recyclerView.postDelayed(new TimelineRunnable(this, (byte) 1), 750L);
            }
        }
    }
}
