/*
 * Routes Android view clicks to one action, picked by a byte kind fixed at construction. The outer
 * listener has two actions on a single target plus an int. The nested ReceiverArgumentListener has
 * twenty-two actions, kinds 0 to 20 plus a default, each on a receiver and argument pair.
 * Constructors store their values without checks, and onClick casts them to the types the chosen
 * case expects. A listener built with a kind and objects that don't match therefore fails with
 * ClassCastException only when clicked. Many cases share three patterns: a play/pause toggle for
 * the timeline, a dialog shown once per fragment tag, and a link opened through ToastUtil.openUrl.
 */
package unnamed;

import android.view.View;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mapbox.maps.IndoorFloor;
import com.mapbox.maps.IndoorManager;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;

public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    /**
     * Passed on unchanged: to the sheet call for kind 0, or to ColorMath.n for every other kind.
     */
    public final int actionType;

    public ClickActionListener(Object target, int actionType, byte kind) {
        this.kind = kind;
        this.target = target;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested. Any other byte, negatives included, takes the analytics branch, so
        // there are just two behaviours: kind 0 and everything else.
        switch (this.kind) {
            case 0: {
                ((SheetViews) this.target).v.d(this.actionType, 250L, true);
                return;
            }
            default: {
                Analytics analytics = ((RadarViewModel2) ((ViewModelHolder) this.target).g.getValue()).h.a.c;
                ColorMath.n(this.actionType, 1, RadarViewModel2.H, analytics);
                return;
            }
        }
    }

    /**
     * The meaning of the receiver and argument pair depends entirely on kind. A mismatched pair
     * surfaces as a ClassCastException at click time, not at construction.
     */
    public static final class ReceiverArgumentListener implements View.OnClickListener {
        public final Object argument;

        public final Object receiver;

        /** Selects which click action runs. */
        public final byte kind;

        public ReceiverArgumentListener(Object receiver, Object argument, byte kind) {
            this.kind = kind;
            this.receiver = receiver;
            this.argument = argument;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Any kind not listed, including values above 20 and negatives, falls to the default
            // branch, which expects a NativeAdData receiver.
            switch (this.kind) {
                case 0: {
                    ListItemAdapter adapter = (ListItemAdapter) this.receiver;
                    String noteId = (String) this.argument;
                    // The adapter's source is cast to ActionHandler and gets the note id string as
                    // it is.
                    ActionHandler actionHandler = (ActionHandler) adapter.source;
                    actionHandler.invoke(noteId);
                    return;
                }
                case 1: {
                    HostActivity hostActivity = (HostActivity) this.receiver;
                    ClearableController clearable = (ReportDialogFragment) this.argument;
                    FragmentStackManager fragmentManager = hostActivity.getFragmentStack();
                    // The confirmation dialog is skipped when the manager reports saved state or
                    // already holds a fragment tagged ClearBlockUsersDialog, so repeated taps
                    // never stack a second copy.
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("ClearBlockUsersDialog") == null) {
                        new ConfirmDialogFragment3().show(fragmentManager, "ClearBlockUsersDialog");
                    }
                    // clear() runs whether or not the dialog was shown.
                    clearable.clear();
                    return;
                }
                case 2: {
                    MenuAdapter menuAdapter = (MenuAdapter) this.receiver;
                    MenuEntry entry = (MenuEntry) this.argument;
                    DispatchFunction3 dispatchFunction = (DispatchFunction3) menuAdapter.listener;
                    dispatchFunction.invoke(entry);
                    return;
                }
                case 3: {
                    ContextHelper selector = (ContextHelper) this.receiver;
                    IndoorFloor indoorFloor = (IndoorFloor) this.argument;
                    // A pending selector is reset once before the floor change. pending is cleared
                    // so later clicks skip the reset.
                    if (selector.pending) {
                        selector.pending = false;
                        selector.reset();
                    }
                    IndoorState2 indoorState = selector.indoorState;
                    if (indoorState != null) {
                        String id = indoorFloor.getId();
                        // An equal id stops here, so re-tapping the current floor neither updates
                        // the view nor calls selectFloor. The selector's own select call at the
                        // end still runs.
                        if (!CoreUtils.areEqual(indoorState.selectedId, id)) {
                            indoorState.selectedId = id;
                            ContextHelper contextHelper = indoorState.selectorView;
                            if (contextHelper != null) {
                                contextHelper.update(id, indoorState.flag);
                                // The set is copy-on-write, so the loop walks a snapshot even if
                                // listeners are added or removed while floors switch.
                                for (SourceHolder sourceHolder : (CopyOnWriteArraySet<SourceHolder>) indoorState.listeners) {
                                    IndoorManager indoorManager = sourceHolder.source.manager;
                                    if (indoorManager != null) {
                                        indoorManager.selectFloor(id);
                                    } else {
                                        // A listener without a manager ends the click by throwing,
                                        // and listeners earlier in the set have already switched
                                        // floor.
                                        CoreUtils.throwUninitialized("indoorManager");
                                        throw null;
                                    }
                                }
                            } else {
                                // A missing selector view throws before any listener is told, and
                                // selectedId has already been updated.
                                CoreUtils.throwUninitialized("indoorSelectorView");
                                throw null;
                            }
                        }
                    }
                    // Runs even when indoorState is null or the id was unchanged.
                    String floorId = indoorFloor.getId();
                    selector.select(floorId);
                    return;
                }
                case 4: {
                    WeatherSheetState weatherSheetState = (WeatherSheetState) this.receiver;
                    SheetBinding sheetBinding = (SheetBinding) this.argument;
                    ValueHolder mainViewModel = weatherSheetState.mainViewModel;
                    ValueHolder radarViewModel = weatherSheetState.radarViewModel;
                    ((MainViewModel2) mainViewModel.getValue()).asheetRedrawEvent.flush();
                    // A tap while playing acts as pause: the state is reset and the pause event
                    // recorded, with no change to the seek view.
                    if (weatherSheetState.isPlaying) {
                        weatherSheetState.reset();
                        ((RadarViewModel2) radarViewModel.getValue()).prefStore.track(RadarViewModel2.asheetPsEvent);
                        return;
                    }
                    TimeSeekScrollView timeSeekScrollView = (TimeSeekScrollView) sheetBinding.seekView;
                    ImageView imageView = (ImageView) sheetBinding.playButton;
                    // A tap during a seek animation is ignored, with no state change and no event.
                    if (timeSeekScrollView.isAnimating()) {
                        return;
                    }
                    // isPlaying is set before the icon switches to pause. Then hideRunnable is
                    // posted on the root view to run 900 ms later, and the play event is tracked.
                    weatherSheetState.isPlaying = true;
                    imageView.setImageResource(R.drawable.weather_main_parts_plybk_pause_ic);
                    imageView.setContentDescription(weatherSheetState.context.getString(R.string.radar_sheet_ps));
                    int offset = ((Number) weatherSheetState.viewModel().offsetFlow.getValue()).intValue();
                    SnapRange offsetRange = timeSeekScrollView.getOffsetRange();
                    // Starting from the last offset first snaps the seek view to 0. For example,
                    // with a last offset of 10 and a current offset of 10, playback starts at 0;
                    // at offset 7 it continues from 7.
                    if (offset == offsetRange.last) {
                        TimeSeekScrollView.snapTo$default(timeSeekScrollView, 0, 4);
                    }
                    ((ConstraintLayout) sheetBinding.rootView).postDelayed(weatherSheetState.hideRunnable, 900L);
                    ((RadarViewModel2) radarViewModel.getValue()).prefStore.track(RadarViewModel2.asheetPlyEvent);
                    return;
                }
                case 5: {
                    RadarMapController3 controller = (RadarMapController3) this.receiver;
                    SheetViews views = (SheetViews) this.argument;
                    // Same toggle as kind 4. The controller's isLoading is the flag, and the
                    // offset comes from the map view model's currentMode.
                    controller.getRadarViewModel().asheetRedrawEvent.flush();
                    if (controller.isLoading) {
                        controller.resetIndicator();
                        controller.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetPsEvent);
                        return;
                    }
                    TimeSeekScrollView timeSeekScrollView = views.timeSeekScroll;
                    ImageView imageView = views.playButton;
                    if (timeSeekScrollView.isAnimating()) {
                        return;
                    }
                    controller.isLoading = true;
                    imageView.setImageResource(R.drawable.weather_main_parts_plybk_pause_ic);
                    imageView.setContentDescription(controller.activity.getString(R.string.radar_sheet_ps));
                    int offset = ((Number) controller.getMapViewModel().currentMode.getValue()).intValue();
                    SnapRange offsetRange = timeSeekScrollView.getOffsetRange();
                    if (offset == offsetRange.last) {
                        TimeSeekScrollView.snapTo$default(timeSeekScrollView, 0, 4);
                    }
                    // Same 900 ms delay as kind 4.
                    views.root.postDelayed((RunnableTask) controller.hideRunnable, 900L);
                    controller.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetPlyEvent);
                    return;
                }
                case 6: {
                    RadarMapController3 controller = (RadarMapController3) this.receiver;
                    AddressInfo address = (AddressInfo) this.argument;
                    HostActivity activity = controller.activity;
                    FragmentStackManager fragmentManager = activity.getFragmentStack();
                    // The dialog is shown only when state isn't saved and no GoDetailDialog
                    // exists. The event and dispatch below run either way, so a repeated tap is
                    // still counted.
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("GoDetailDialog") == null) {
                        AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                        // The address travels in the dialog's arguments under KEY_ADDRESS.
                        addressDialogFragment.setArguments(BundleFactory.bundleOf("KEY_ADDRESS", address));
                        addressDialogFragment.show(fragmentManager, "GoDetailDialog");
                    }
                    controller.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetAddressEvent);
                    controller.getRadarViewModel().asheetRedrawEvent.dispatch();
                    return;
                }
                case 7: {
                    DetailViewModel detailViewModel = (DetailViewModel) this.receiver;
                    SheetViews views = (SheetViews) this.argument;
                    // Same toggle as kind 5, with DetailViewModel holding the flag, activity and
                    // hide runnable.
                    detailViewModel.getRadarViewModel().asheetRedrawEvent.flush();
                    if (detailViewModel.isLoading) {
                        detailViewModel.reset();
                        detailViewModel.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetPsEvent);
                        return;
                    }
                    TimeSeekScrollView timeSeekScrollView = views.timeSeekScroll;
                    ImageView imageView = views.playButton;
                    if (timeSeekScrollView.isAnimating()) {
                        return;
                    }
                    detailViewModel.isLoading = true;
                    imageView.setImageResource(R.drawable.weather_main_parts_plybk_pause_ic);
                    imageView.setContentDescription(detailViewModel.activity.getString(R.string.radar_sheet_ps));
                    int offset = ((Number) detailViewModel.getMapViewModel().currentMode.getValue()).intValue();
                    SnapRange offsetRange = timeSeekScrollView.getOffsetRange();
                    if (offset == offsetRange.last) {
                        TimeSeekScrollView.snapTo$default(timeSeekScrollView, 0, 4);
                    }
                    views.root.postDelayed(detailViewModel.hideRunnable, 900L);
                    detailViewModel.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetPlyEvent);
                    return;
                }
                case 8: {
                    DetailViewModel detailViewModel = (DetailViewModel) this.receiver;
                    AddressInfo address = (AddressInfo) this.argument;
                    HostActivity activity = detailViewModel.activity;
                    FragmentStackManager fragmentManager = activity.getFragmentStack();
                    // Same address dialog flow as kind 6, reached through the DetailViewModel's
                    // activity and view models.
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("GoDetailDialog") == null) {
                        AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                        addressDialogFragment.setArguments(BundleFactory.bundleOf("KEY_ADDRESS", address));
                        addressDialogFragment.show(fragmentManager, "GoDetailDialog");
                    }
                    detailViewModel.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetAddressEvent);
                    detailViewModel.getRadarViewModel().asheetRedrawEvent.dispatch();
                    return;
                }
                case 9: {
                    SelectableState selectableState = (SelectableState) this.receiver;
                    SelectionCallback selectionCallback = selectableState.onSelected;
                    SelectionPayload item = (SelectionPayload) this.argument;
                    // Tapping the selected view deselects it and reports null, so the group can
                    // end with nothing selected.
                    if (view.isSelected()) {
                        view.setSelected(false);
                        selectionCallback.invoke(null);
                        return;
                    }
                    // Selection is exclusive: only the view equal to the clicked one stays
                    // selected. If the clicked view is not in views, every listed view ends
                    // unselected and the callback still gets item.
                    for (View child : (ArrayList<View>) selectableState.views) {
                        child.setSelected(CoreUtils.areEqual(child, view));
                    }
                    selectionCallback.invoke(item);
                    return;
                }
                case 10: {
                    RadarTelemetryOptOutDialog dialog = (RadarTelemetryOptOutDialog) this.receiver;
                    HostActivity activity = (HostActivity) this.argument;
                    OptOutDialogCompanion companion = RadarTelemetryOptOutDialog.Companion;
                    ((TrackingViewModel2) dialog.optOutViewModel.getValue()).tracker.track(TrackingViewModel2.events.fromIndex(0));
                    // An unset urlRouter ends the click by throwing, before any page opens.
                    if (dialog.urlRouter == null) {
                        CoreUtils.throwUninitialized("urlRouter");
                        throw null;
                    }
                    ToastUtil.openUrl(activity, "https://www.mapbox.jp/legal/privacy");
                    return;
                }
                case 11: {
                    // Opens the cell's linkUrl in the holder's context. Kinds 12 and 13 do the
                    // same for this holder type, and kind 14 does it for TermsItemHolder.
                    PrivacyItemHolder holder = (PrivacyItemHolder) this.receiver;
                    TimelineCell content = (TimelineCell) this.argument;
                    Context context = holder.context;
                    ToastUtil.openUrl(context, content.linkUrl);
                    return;
                }
                case 12: {
                    PrivacyItemHolder holder = (PrivacyItemHolder) this.receiver;
                    TimelineCell content = (TimelineCell) this.argument;
                    Context context = holder.context;
                    ToastUtil.openUrl(context, content.linkUrl);
                    return;
                }
                case 13: {
                    PrivacyItemHolder holder = (PrivacyItemHolder) this.receiver;
                    TimelineCell content = (TimelineCell) this.argument;
                    Context context = holder.context;
                    ToastUtil.openUrl(context, content.linkUrl);
                    return;
                }
                case 14: {
                    TermsItemHolder holder = (TermsItemHolder) this.receiver;
                    TimelineCell content = (TimelineCell) this.argument;
                    Context context = holder.context;
                    ToastUtil.openUrl(context, content.linkUrl);
                    return;
                }
                case 15: {
                    RadarAppHelper helper = (RadarAppHelper) this.receiver;
                    // The message view is set to GONE (8) and the progress bar to VISIBLE (0)
                    // before the callback runs. If onReload is unset, the click throws with the
                    // spinner already showing.
                    ReloadState state = (ReloadState) this.argument;
                    ((TextView) helper.messageView).setVisibility(8);
                    ((ProgressBar) helper.progressView).setVisibility(0);
                    ReloadAction reloadAction = state.onReload;
                    if (reloadAction != null) {
                        reloadAction.invoke();
                        return;
                    } else {
                        CoreUtils.throwUninitialized("onReload");
                        throw null;
                    }
                }
                case 16: {
                    MapRouteState routeState = (MapRouteState) this.receiver;
                    ListItem item = (ListItem) this.argument;
                    TwoArgCallback onItemClick = routeState.onItemClick;
                    // The item must be a QuakeItem. The callback gets its log position and its
                    // earthquake's id, in that order.
                    QuakeItem quakeItem = (QuakeItem) item;
                    onItemClick.invoke(quakeItem.logPosition, quakeItem.earthquake.id);
                    return;
                }
                case 17: {
                    VoiceInputOverlay voiceInputOverlay = (VoiceInputOverlay) this.receiver;
                    SearchViewHolder searchViewHolder = (SearchViewHolder) this.argument;
                    // Copies the search field's current text into idleState.
                    voiceInputOverlay.idleState.set(searchViewHolder.searchField.getText().toString());
                    return;
                }
                case 18: {
                    RadarWeugcImageIntroDialog radarWeugcImageIntroDialog = (RadarWeugcImageIntroDialog) this.receiver;
                    HostActivity activity = (HostActivity) this.argument;
                    // Same urlRouter guard as kind 10. After the page opens, the intro-info event
                    // is tracked.
                    if (radarWeugcImageIntroDialog.urlRouter == null) {
                        CoreUtils.throwUninitialized("urlRouter");
                        throw null;
                    }
                    ToastUtil.openUrl(activity, "https://notice.example/weather/android/help/kizashiTerms.html");
                    ((WeugcViewModel) radarWeugcImageIntroDialog.radarViewModel.getValue()).timelineNavigator.router.tracker.track(WeugcViewModel.ugcImgTtrlInfo);
                    return;
                }
                case 19: {
                    ItemsHolder itemsHolder = (ItemsHolder) this.receiver;
                    RadarSheetBinding radarSheetBinding = (RadarSheetBinding) this.argument;
                    // Same toggle as kinds 4, 5 and 7, with isShown as the flag and the offset
                    // read from the detail view model's combinedState.
                    itemsHolder.getMapViewModel().asheetRedrawEvent.flush();
                    if (itemsHolder.isShown) {
                        itemsHolder.reset();
                        itemsHolder.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetPsEvent);
                        return;
                    }
                    TimeSeekScrollView timeSeekScrollView = radarSheetBinding.timeSeekScroll;
                    ImageView imageView = radarSheetBinding.playButton;
                    if (timeSeekScrollView.isAnimating()) {
                        return;
                    }
                    itemsHolder.isShown = true;
                    imageView.setImageResource(R.drawable.weather_main_parts_plybk_pause_ic);
                    imageView.setContentDescription(itemsHolder.activity.getString(R.string.radar_sheet_ps));
                    int offset = ((Number) itemsHolder.getDetailViewModel().combinedState.getValue()).intValue();
                    SnapRange offsetRange = timeSeekScrollView.getOffsetRange();
                    if (offset == offsetRange.last) {
                        TimeSeekScrollView.snapTo$default(timeSeekScrollView, 0, 4);
                    }
                    // This toggle waits 1500 ms before hideRunnable, against 900 ms in the others.
                    radarSheetBinding.root.postDelayed(itemsHolder.hideRunnable, 1500L);
                    itemsHolder.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetPlyEvent);
                    return;
                }
                case 20: {
                    ItemsHolder itemsHolder = (ItemsHolder) this.receiver;
                    AddressInfo address = (AddressInfo) this.argument;
                    HostActivity activity = itemsHolder.activity;
                    FragmentStackManager fragmentManager = activity.getFragmentStack();
                    // Same address dialog flow as kinds 6 and 8, through the ItemsHolder's
                    // activity.
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("GoDetailDialog") == null) {
                        AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                        addressDialogFragment.setArguments(BundleFactory.bundleOf("KEY_ADDRESS", address));
                        addressDialogFragment.show(fragmentManager, "GoDetailDialog");
                    }
                    itemsHolder.getWeatherViewModel().prefStore.track(RadarViewModel2.asheetAddressEvent);
                    itemsHolder.getMapViewModel().asheetRedrawEvent.dispatch();
                    return;
                }
                default: {
                    NativeAdData nativeAdData = (NativeAdData) this.receiver;
                    ValueHolder valueHolder = (ValueHolder) this.argument;
                    String lpUrl = nativeAdData.lpUrl;
                    // An ad with no landing URL ignores the click. Otherwise the URL opens in the
                    // context held by valueHolder.
                    if (lpUrl != null) {
                        Context context = (Context) valueHolder.context;
                        ToastUtil.openUrl(context, lpUrl);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
