/*
 * Handles clicks for four buttons that share one TimerHolder; the mode byte picks the action. Mode
 * 0 requests horizontal display and mode 1 vertical display, both only when that mode is not
 * already active. Mode 2 opens a help URL. Any other value stops the timer, hides an image and
 * launches a coroutine on the root view's lifecycle scope. Every action that runs logs a tracker
 * event through the holder's logger. An unset onModeRequested, onClickUrl or logger leads to
 * throwUninitializedPropertyAccessException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ModeClickListener implements View.OnClickListener {
    public final byte mode;
    public final TimerHolder owner;

    public ModeClickListener(TimerHolder timerHolder, byte b) {
        this.mode = b;
        this.owner = timerHolder;
    }

    @Override
    public final void onClick(View view) {
        Unit unit;
        byte mode = this.mode;
        TimerHolder timerHolder = this.owner;
        switch (mode) {
            case 0:
                // Clicking the mode that is already shown does nothing at all, not even logging.
                if (timerHolder.mode != DisplayMode.HORIZONTAL) {
                    // Only the horizontal branch cancels the pending refresh before requesting the
                    // new mode.
                    timerHolder.cancelRefresh();
                    TaskDispatcher2 taskDispatcher2 = timerHolder.onModeRequested;
                    if (taskDispatcher2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onModeRequested");
                        throw null;
                    }
                    taskDispatcher2.invoke(DisplayMode.HORIZONTAL);
                    // Logging comes after the mode request, so with an unset logger the mode
                    // change has already been dispatched before the exception.
                    WeatherDetailViewModel logger = timerHolder.logger;
                    if (logger != null) {
                        ((WeatherDetailViewModel) logger.actionHandler.owner).tracker.logEvent(WeatherDetailViewModel.btnWeekKey);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
                return;
            case 1:
                if (timerHolder.mode != DisplayMode.VERTICAL) {
                    TaskDispatcher2 taskDispatcher22 = timerHolder.onModeRequested;
                    if (taskDispatcher22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onModeRequested");
                        throw null;
                    }
                    taskDispatcher22.invoke(DisplayMode.VERTICAL);
                    WeatherDetailViewModel logger2 = timerHolder.logger;
                    if (logger2 != null) {
                        ((WeatherDetailViewModel) logger2.actionHandler.owner).tracker.logEvent(WeatherDetailViewModel.btnListKey);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
                return;
            case 2:
                // The URL callback runs before the logger is checked.
                UrlCallback urlCallback = timerHolder.onClickUrl;
                if (urlCallback != null) {
                    urlCallback.invoke("https://help.forecast.example/weather/android/help/forecast17day.html");
                    WeatherDetailViewModel logger3 = timerHolder.logger;
                    if (logger3 != null) {
                        ((WeatherDetailViewModel) logger3.actionHandler.owner).tracker.logEvent(WeatherDetailViewModel.hatenaKey);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onClickUrl");
                throw null;
            default:
                // Refresh cancellation and the timer stop happen before the logger check, so they
                // take effect even when the logger is unset.
                timerHolder.cancelRefresh();
                timerHolder.timer.stop();
                WeatherDetailViewModel logger4 = timerHolder.logger;
                if (logger4 != null) {
                    ((WeatherDetailViewModel) logger4.actionHandler.owner).tracker.logEvent(WeatherDetailViewModel.continueKey);
                    ((ImageView) timerHolder.imageHolder.view).setVisibility(View.GONE);
                    // The image is hidden and started is set before the coroutine is launched, so
                    // both hold even when no lifecycle owner is found.
                    timerHolder.started = true;
                    CoroutineTask5 coroutineTask5 = new CoroutineTask5((byte) 25, null, timerHolder);
                    View view2 = timerHolder.root;
                    view2.getClass();
                    // The lifecycle owner is looked up from the root view. Without one, no
                    // coroutine starts and reportMissingOwner is called instead.
                    Lifecycle findLifecycleOwner = CornerTreatment.findLifecycleOwner(view2);
                    if (findLifecycleOwner != null) {
                        // The mask 3 tells launch$default to use defaults for the two null
                        // arguments before the coroutine body.
                        BuildersKt.launch$default(ActivityLifecycleOwnerUtils.getLifecycleScope(findLifecycleOwner.getLifecycle()), null, null, coroutineTask5, 3);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        DarkModeChecker.reportMissingOwner();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
        }
    }
}
