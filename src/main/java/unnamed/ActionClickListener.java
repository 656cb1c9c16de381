/*
 * Routes clicks on radar screen controls to a shared RadarController. Each listener holds a byte
 * action code fixed at construction, and onClick switches on it. Depending on the code, it drives
 * the radar view model, the slide manager, the legend manager or layer loading. Most branches then
 * report the click by sending a matching RadarViewModel2 event through the weather info model's
 * event channel. The nested ButtonsListener does the same job for an ActionButtons pair by running
 * one of its two stored callbacks.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 through 6 each have their own case, and any other
     * value takes the default branch.
     */
    public final byte action;
    public final RadarController controller;

    public ActionClickListener(final RadarController radarController, final byte b) {
        this.action = b;
        this.controller = radarController;
    }

    @Override
    public void onClick(final View view) {
        final RadarController radarController = this.controller;
        WindVector wind = null;
        switch (this.action) {
            case 0:
                // Code 0 binds a SwitchingLambda with flag 0 to the activity before sending
                // hereEvent.
                ActivityHelper.bind(radarController.activity, new SwitchingLambda(radarController, (byte) 0));
                radarController.getWeatherInfoModel().events.send(RadarViewModel2.hereEvent);
                break;
            case 1:
                // Turns the radar handler off before closing the slide manager and sending
                // clsNavEvent.
                radarController.radarHandler.setEnabled(false);
                radarController.activity.getSlideManager().close();
                radarController.getWeatherInfoModel().events.send(RadarViewModel2.clsNavEvent);
                break;
            case 2:
                // Zoom buttons emit their direction to the radar view model's action stream; code
                // 3 mirrors this with OUT and minusZoomEvent.
                radarController.getRadarViewModel().actions.emit(ZoomDirection.IN);
                radarController.getWeatherInfoModel().events.send(RadarViewModel2.plusZoomEvent);
                break;
            case 3:
                radarController.getRadarViewModel().actions.emit(ZoomDirection.OUT);
                radarController.getWeatherInfoModel().events.send(RadarViewModel2.minusZoomEvent);
                break;
            case 4: {
                final Codec lazyMode = radarController.lazyMode;
                final ActivityRef activity2 = radarController.activity;
                // The post event carries value 1 when the sticky state flow of the lazily resolved
                // RadarViewController holds true; otherwise the plain postEvent is sent.
                if ((Boolean) ((RadarViewController) lazyMode.getValue()).stickyState.flow.getValue()) {
                    radarController.getWeatherInfoModel().events.send(RadarViewModel2.postEvent.withValue(1));
                } else {
                    radarController.getWeatherInfoModel().events.send(RadarViewModel2.postEvent);
                }
                final TaggedHolder2 uiEvent = radarController.getRadarViewModel().asheetRedrawEvent;
                // Starts a redraw coroutine on the scope held by the view model's
                // asheetRedrawEvent.
                BuildersKt.launch((CoroutineScope) uiEvent.scope, null, null, new RedrawEventLambda(uiEvent, null, (byte) 1), 3);
                final RadarMapController2 legendManager = radarController.legendManager;
                // A null legendManager throws an uninitialized-property exception naming the
                // field, so the legend steps below never run without it.
                if (legendManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("legendManager");
                    throw null;
                }
                // Makes the legend button unclickable and cancels any earlier legend job before
                // launching a new one on the activity lifecycle scope, so legendManager.job only
                // ever points at the newest job.
                legendManager.legendButton.setClickable(false);
                final Job job = legendManager.job;
                if (job != null) {
                    job.cancel(null);
                }
                legendManager.job = BuildersKt.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(legendManager.activity.getLifecycle()), null, null, new IpcLambda1((byte) 23, null, legendManager), 3);
                // The renderer is hidden only when one exists; a null renderer is skipped.
                final LegendRenderer renderer = legendManager.renderer;
                if (renderer != null) {
                    renderer.hide();
                }
                // If the mode is already WEUGC, only ModeSwitchLambda 0 is launched. Otherwise the
                // WEUGC layer data is loaded, the first theme category of the lightning selection
                // is selected if there is one, and ModeSwitchLambda 1 is launched.
                final MessageType mode = radarController.getRadarViewModel().getMode();
                final MessageType weugc = MessageType.WEUGC;
                if (mode == weugc) {
                    BuildersKt.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(activity2.getLifecycle()), null, null, new ModeSwitchLambda((byte) 0, null, radarController), 3);
                } else {
                    radarController.loadLayerData(weugc);
                    final SelectionState selection = radarController.getLightningModel().selection;
                    // A missing list or an empty list both give null here, and in either case
                    // nothing is selected.
                    final List firstOrNull = (List) CollectionUtils.unwrapOrNull(selection.items);
                    if (firstOrNull != null) {
                        final ThemeCategory first = (ThemeCategory) CollectionUtils2.firstOrNull(firstOrNull);
                        if (first != null) {
                            selection.select(first.id);
                        }
                    }
                    BuildersKt.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(activity2.getLifecycle()), null, null, new ModeSwitchLambda((byte) 1, null, radarController), 3);
                }
                break;
            }
            case 5:
                // A wind vector is attached only in WIND mode when a wind detail is selected; it
                // is taken from the forecast entry at the detail's index. In every other case wind
                // stays null.
                if (radarController.getRadarViewModel().getMode() == MessageType.WIND) {
                    final WindDetail windDetail = (WindDetail) CollectionUtils.unwrapOrNull(radarController.getDetailModel().selectedWind);
                    if (windDetail != null) {
                        wind = windDetail.forecast.entryAt(windDetail.index).vector;
                    }
                }
                // Posts the epicenter event with the vector, which may be null, and the flag true,
                // then sends copyEvent.
                radarController.getRadarViewModel().asheetEpicenterEvent.post(new UiEvent(wind, true));
                radarController.getWeatherInfoModel().events.send(RadarViewModel2.copyEvent);
                break;
            case 6:
                // Code 6 only closes the slide manager and sends no event.
                radarController.activity.getSlideManager().close();
                break;
            default:
                // Any other code clears the action sheets, switches back to the view model's
                // default layer and sends redrawEvent.
                radarController.clearActionSheets();
                radarController.setLayer(radarController.getRadarViewModel().getDefaultMode());
                radarController.getWeatherInfoModel().events.send(RadarViewModel2.redrawEvent);
                break;
        }
    }

    /**
     * Runs one of two callbacks of an ActionButtons: kind 0 runs firstAction, and any other kind
     * runs secondAction.
     */
    public static final class ButtonsListener implements View.OnClickListener {
        public final byte kind;
        public final ActionButtons buttons;

        public ButtonsListener(ActionButtons buttons, byte kind) {
            this.kind = kind;
            this.buttons = buttons;
        }

        @Override
        public final void onClick(View view) {
            byte kind = this.kind;
            ActionButtons buttons = this.buttons;
            switch (kind) {
                case 0:
                    ((Function0) buttons.firstAction).invoke();
                    return;
                default:
                    ((Function0) buttons.secondAction).invoke();
                    return;
            }
        }
    }
}
