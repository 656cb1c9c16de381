/*
 * Click handler with two behaviours, picked by a kind byte. Kind 0 dismisses any open feedback
 * panel and creates a new one for the activity. If the panel has not been shown, it then attaches
 * the panel's container to the window manager, wires the buttons and list adapter, starts flow
 * collectors and view model tasks, and logs impressions; after that, kind 0 always logs a feedback
 * click. Any other kind emits the view model's current selected option to its selection events and
 * logs a close click.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarViewClickListener implements View.OnClickListener {
    public final byte kind;
    public final ActionSheetController owner;

    public RadarViewClickListener(ActionSheetController radarNavigationManager, byte b) {
        this.kind = b;
        this.owner = radarNavigationManager;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActionSheetController radarNavigationManager = this.owner;
                FeedbackPanel existing = radarNavigationManager.feedbackPanel;
                // The old panel is dismissed before the field is replaced below, so it is not left
                // open without a reference.
                if (existing != null) {
                    existing.dismiss();
                }
                RadarActivity activity = radarNavigationManager.activity;
                FeedbackPanel panel = new FeedbackPanel(activity, (FeedbackDependencies) radarNavigationManager.dependencies.getValue());
                radarNavigationManager.feedbackPanel = panel;
                // The close callback is set before the panel is shown, so closing the panel can
                // call back into the controller.
                panel.onClose = new ControllerLambdas(radarNavigationManager, (byte) 2);
                PanelViews views = (PanelViews) panel.views;
                // The panel is attached to the window only once.
                if (!panel.shown) {
                    panel.shown = true;
                    View root = (ConstraintLayout) views.root;
                    View container = (FrameLayout) views.container;
                    root.setClickable(true);
                    ((ImageView) views.closeButton).setOnClickListener(new PanelClickListener(panel, (byte) 0));
                    container.setOnTouchListener(new PanelTouchListener(panel, (byte) 2));
                    container.setOnKeyListener(new PanelKeyListener(panel, (byte) 1));
                    // The container is added as its own window over the activity, sized, flagged
                    // and positioned by these params; dimAmount 0.36 sets how dark the area behind
                    // it becomes.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2, 262146, -2);
                    params.gravity = 17;
                    params.dimAmount = 0.36F;
                    activity.getWindowManager().addView(container, params);
                    ((ImpressionTimer) ((ValueHolder) panel.tracker).value).start();
                    // The adapter starts from the option selected at this moment, read from a
                    // snapshot of the view model's selected-option state.
                    String selectedId = ((FeedbackOption) FlowUtils.snapshot(panel.viewModel().selectedOption).current.getValue()).id;
                    FeedbackOptionAdapter adapter = new FeedbackOptionAdapter(activity, selectedId, new ClickLambdas(panel, (byte) 23));
                    View primaryButton = (TextView) views.primaryButton;
                    RecyclerView list = (RecyclerView) views.list;
                    primaryButton.setOnClickListener(new PanelClickListener(panel, (byte) 1));
                    // The item animator is cleared before the adapter is attached, so list updates
                    // are applied without animation.
                    list.setItemAnimator(null);
                    list.setAdapter(adapter);
                    ((TextView) views.secondaryButton).setOnClickListener(new PanelClickListener(panel, (byte) 2));
                    ((TextView) views.tertiaryButton).setOnClickListener(new PanelClickListener(panel, (byte) 3));
                    ArrayList jobs = (ArrayList) panel.jobs;
                    // The first collector feeds distinct transformed option lists into the adapter
                    // together with the initial selection. The second collects the raw option flow
                    // for panel state, and both jobs are kept in the panel's job list.
                    jobs.add(LifecycleFlows.collectIn(SharedUtils.distinctFlow(FlowTransforms.transform(panel.viewModel().options, new FeedbackTransform((byte) 2, null, panel))), activity,
                            new AdapterUpdateTask(adapter, panel, selectedId, null, (byte) 2)));
                    jobs.add(LifecycleFlows.collectIn(panel.viewModel().options, activity, new PanelStateTask((byte) 16, null, panel)));
                    EarthquakeViewModel viewModel = panel.viewModel();
                    // Two view model tasks, tags 1 and 3, are launched in the view model's own
                    // scope rather than tied to the activity.
                    CoroutineLaunch.launch(ViewModelScopes.of(viewModel), null, null, new EarthquakeTask(viewModel, null, (byte) 1), 3);
                    CoroutineLaunch.launch(ViewModelScopes.of(viewModel), null, null, new EarthquakeTask(viewModel, null, (byte) 3), 3);
                    RadarEventLogger panelLogger = (RadarEventLogger) panel.host().loggerRef.value;
                    panelLogger.client.logImpressions(panelLogger.page.id, RadarEventLogger.IMPRESSION_PANEL, RadarEventLogger.IMPRESSION_OPTIONS,
                            RadarEventLogger.IMPRESSION_ACTIONS, RadarEventLogger.IMPRESSION_FOOTER);
                }
                ((RadarEventLogger) radarNavigationManager.logger.getValue()).client.log(RadarEventLogger.FEEDBACK_CLICK);
                return;
            }
            default:
                EarthquakeViewModel earthquakeViewModel = (EarthquakeViewModel) this.owner.earthquakeModel.getValue();
                // Emits the option selected at the moment of the click, so listeners receive the
                // selection as it stands then.
                earthquakeViewModel.selectionEvents.emit(earthquakeViewModel.selectedOption.getValue());
                ((RadarEventLogger) this.owner.logger.getValue()).client.log(RadarEventLogger.CLOSE_CLICK);
                return;
        }
    }
}
