/*
 * Routes a click on an icon overlay to one of three behaviours, chosen by the action byte fixed at
 * construction. Action 0 passes the click to the overlay's listener with its ad info. Action 1
 * opens the feedback popup activity when the feedback data has items, and otherwise falls back to
 * the listener. Any other value passes the click to the listener only when feedback data exists
 * and has no items. The overlay's listener, feedback data and theme flags are read when the click
 * happens, not when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.weltalin.android.ads.YJIIconOverlayView;
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity;

public final class OverlayClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final byte action;
    public final YJIIconOverlayView overlayView;

    public OverlayClickListener(YJIIconOverlayView view, byte action) {
        this.action = action;
        this.overlayView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        byte currentAction = this.action;
        YJIIconOverlayView overlay = this.overlayView;
        switch (currentAction) {
            case 0: {
                AdListener adListener = overlay.listener;
                // With no listener set, the click is dropped silently.
                if (adListener != null) {
                    adListener.onIconClick(overlay.adInfo);
                    return;
                }
                return;
            }
            case 1: {
                FeedbackData feedbackData = overlay.feedbackData;
                if (feedbackData != null) {
                    if (!feedbackData.items.isEmpty()) {
                        // A disabled view no longer delivers clicks, so further taps cannot open a
                        // second popup; nothing in this listener enables the overlay again.
                        overlay.setEnabled(false);
                        // One key string is both handed to the provider and used to register it,
                        // so the two refer to the same entry.
                        String key = String.valueOf(feedbackData.hashCode());
                        Provider2 provider = new Provider2(overlay, key, (byte) 1);
                        FeedbackCallbacks.register(key, provider);
                        Intent intent = new Intent(overlay.getContext(), YJFeedbackPopupActivity.class);
                        intent.putExtra("FEEDBACK_DATA", feedbackData);
                        intent.putExtra("IS_LOGIN", overlay.isLogin);
                        intent.putExtra("IS_DARK_THEME", overlay.isDarkTheme);
                        overlay.getContext().startActivity(intent);
                        return;
                    }
                    AdListener adListener = overlay.listener;
                    if (adListener != null) {
                        adListener.onIconClick(overlay.adInfo);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                FeedbackData feedbackData = overlay.feedbackData;
                // Unlike action 0, null feedback data does nothing here; the listener is called
                // only for feedback data that exists and has no items.
                if (feedbackData != null && feedbackData.items.isEmpty()) {
                    AdListener adListener = overlay.listener;
                    if (adListener != null) {
                        adListener.onIconClick(overlay.adInfo);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
