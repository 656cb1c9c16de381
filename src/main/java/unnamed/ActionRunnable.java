/*
 * Runs one deferred action on a target object, where the byte given at construction picks both how
 * the target is cast and what is done with the int value. Codes 0 and 2 move a pager or a calendar
 * list to that position. Code 1 pushes the value into a player's state tracker, and code 3 hands
 * it to a static method of the render thread. Any other code sends a feedback request for the
 * value from a popup activity.
 */
package unnamed;

import android.os.Looper;

import com.mapbox.maps.renderer.MapboxRenderThread;

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. A target whose type does not match its code fails with a
     * ClassCastException at the cast.
     */
    public final byte action;
    public final Object target;
    public final int value;

    public ActionRunnable(Object obj, int i, byte b) {
        this.action = b;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PagerHost pagerHost = (PagerHost) this.target;
                int i = this.value;
                pagerHost.viewPager.setCurrentItem(i);
                return;
            case 1:
                PlaybackController controller = (PlaybackController) this.target;
                int i2 = this.value;
                PlayerWrapper playerWrapper = controller.player;
                String label = MediaUtil.label;
                ThreadStateTracker tracker = playerWrapper.impl.stateTracker;
                IntUpdate update = new IntUpdate(i2, (byte) 2);
                tracker.getClass();
                // The tracker may only be updated from the looper of its own handler, so calling
                // run on another thread fails this check before any state changes.
                Preconditions.checkState(Looper.myLooper() == ((HandlerWrapper) tracker.handler).handler.getLooper());
                // Counts the pending update before posting its task, and posts before the new
                // value is stored with setValue.
                tracker.pendingUpdates++;
                tracker.post(new UpdateTask(tracker, update, (byte) 8));
                Integer previousValue = (Integer) tracker.value;
                tracker.setValue(i2);
                return;
            case 2:
                CalendarAdapter calendarAdapter = (CalendarAdapter) this.target;
                int i3 = this.value;
                calendarAdapter.recyclerView.scrollTo(i3);
                return;
            case 3:
                MapboxRenderThread.f((MapboxRenderThread) this.target, this.value);
                return;
            default:
                YJFeedbackPopupActivity activity = (YJFeedbackPopupActivity) this.target;
                int i4 = this.value;
                DelegateHolder3 feedbackApiClient = activity.feedbackApiClient;
                // A feedback client that was never set throws an uninitialized-property exception
                // instead of sending anything.
                if (feedbackApiClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackApiClient");
                    throw null;
                }
                FeedbackStateListener stateListener = activity.stateListener;
                stateListener.getClass();
                AdSlot adSlot = (AdSlot) feedbackApiClient.delegate;
                String str = adSlot.feedbackUrl;
                // With no URL, or a blank one, nothing is posted and the listener is told right
                // away that the flow is complete.
                if (str == null || StringUtils.isBlank(str)) {
                    stateListener.onComplete();
                    return;
                } else {
                    str.getClass();
                    // The request is built from the ad slot's params and extras plus this.value,
                    // and the listener is wrapped so it hears the outcome.
                    DelegateHolder3.postFeedback(str, DelegateHolder3.buildRequest(adSlot.params, adSlot.extras, i4), new TypedWrapper(stateListener, (byte) 20));
                    return;
                }
        }
    }
}
