/*
 * Handles taps on an inline icon ad view, with kind choosing the target. Kind 0 reports an ad
 * click to the view's listener, while any other kind opens a feedback popup activity for the
 * view's ad slot. When that slot has no feedback items, the tap reports a plain ad click instead,
 * and with no slot it does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.weltalin.android.ads.YJIIconInlineView;
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity;

public final class IconInlineClickListener implements View.OnClickListener {
    public final byte kind;
    public final YJIIconInlineView iconView;

    public IconInlineClickListener(YJIIconInlineView iconView, byte kind) {
        this.kind = kind;
        this.iconView = iconView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        YJIIconInlineView iconView = this.iconView;
        switch (kind) {
            case 0:
                AdListener adListener = iconView.eventListener;
                // A missing listener makes the tap do nothing.
                if (adListener != null) {
                    adListener.onAdClick(iconView.label);
                    return;
                }
                return;
            default:
                AdSlot adSlot = iconView.placement;
                if (adSlot != null) {
                    if (adSlot.feedbackItems.isEmpty()) {
                        AdListener adListener2 = iconView.eventListener;
                        if (adListener2 != null) {
                            adListener2.onAdClick(iconView.label);
                            return;
                        }
                        return;
                    }
                    // The view is disabled before the popup starts, and this method does not
                    // enable it again.
                    iconView.setEnabled(false);
                    String key = String.valueOf(adSlot.hashCode());
                    // A FeedbackCallback is registered under a key built from the slot's hash
                    // code, which links the popup's result back to this view.
                    ProviderRegistry.register(key, new FeedbackCallback(iconView, key, (byte) 0));
                    Intent intent = new Intent(iconView.getContext(), YJFeedbackPopupActivity.class);
                    // The slot travels as an intent extra, together with login and dark theme
                    // flags taken from closeEnabled and darkTheme.
                    intent.putExtra("FEEDBACK_DATA", adSlot);
                    intent.putExtra("IS_LOGIN", iconView.closeEnabled);
                    intent.putExtra("IS_DARK_THEME", iconView.darkTheme);
                    iconView.getContext().startActivity(intent);
                    return;
                }
                return;
        }
    }
}
