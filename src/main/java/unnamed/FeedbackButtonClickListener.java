/*
 * Handles a tap on one of the buttons tied to an EnqueteDialogFragment. The click first disables
 * every view in the holder's array and both text buttons, so the dialog takes no further taps.
 * Then, if the fragment has a callback, it stores an EnqueteState in the popup activity's U field
 * and calls that activity's w method. The type byte picks the state: 0 stores SETTING and any
 * other value stores CANCEL.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity;

public final class FeedbackButtonClickListener implements View.OnClickListener {
    public final TextView firstButton;
    public final TextView secondButton;
    public final EnqueteDialogFragment fragment;
    /**
     * holder.element must be an array whose items are all Views. Any other content throws a
     * ClassCastException when the click happens.
     */
    public final SearchQueryHolder holder;
    public final byte type;

    public FeedbackButtonClickListener(SearchQueryHolder viewHolder, TextView textView, TextView textView2, EnqueteDialogFragment enqueteDialogFragment, byte b) {
        this.type = b;
        this.holder = viewHolder;
        this.firstButton = textView;
        this.secondButton = textView2;
        this.fragment = enqueteDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Object[] nonNullableViews = (Object[]) this.holder.element;
                ArrayList views = new ArrayList(nonNullableViews.length);
                for (Object view2 : nonNullableViews) {
                    ((View) view2).setEnabled(false);
                    views.add(Unit.INSTANCE);
                }
                this.firstButton.setEnabled(false);
                this.secondButton.setEnabled(false);
                EnqueteCallback enqueteCallback = this.fragment.callback;
                // With no callback set, the views stay disabled and nothing else happens.
                if (enqueteCallback != null) {
                    YJFeedbackPopupActivity yJFeedbackPopupActivity = enqueteCallback.activity;
                    yJFeedbackPopupActivity.U = EnqueteState.SETTING;
                    yJFeedbackPopupActivity.w();
                }
                return;
            }
            default: {
                Object[] nonNullableViews2 = (Object[]) this.holder.element;
                ArrayList views2 = new ArrayList(nonNullableViews2.length);
                for (Object view3 : nonNullableViews2) {
                    ((View) view3).setEnabled(false);
                    views2.add(Unit.INSTANCE);
                }
                this.firstButton.setEnabled(false);
                this.secondButton.setEnabled(false);
                EnqueteCallback enqueteCallback2 = this.fragment.callback;
                if (enqueteCallback2 != null) {
                    YJFeedbackPopupActivity yJFeedbackPopupActivity2 = enqueteCallback2.activity;
                    // These are the same steps as type 0, except that the stored state is CANCEL.
                    yJFeedbackPopupActivity2.U = EnqueteState.CANCEL;
                    yJFeedbackPopupActivity2.w();
                }
                return;
            }
        }
    }

}
