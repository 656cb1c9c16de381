/*
 * Reacts to the first layout change of a view by unregistering itself and asking its controller to
 * scroll to the selected item; both kind values run the same steps.
 */
package unnamed;

import android.view.View;

public final class LayoutChangeOneShotListener implements View.OnLayoutChangeListener {
    public final byte kind;

    public final RadarFeedbackController callback;

    public LayoutChangeOneShotListener(RadarFeedbackController rangeSliderFeedback, byte b) {
        this.kind = b;
        this.callback = rangeSliderFeedback;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        byte b = this.kind;
        RadarFeedbackController callback = this.callback;
        switch (b) {
            case 0:
                // Removing itself first makes the scroll run once per registration, even though
                // later layouts keep firing.
                view.removeOnLayoutChangeListener(this);
                callback.scrollToSelected();
                break;
            default:
                view.removeOnLayoutChangeListener(this);
                callback.scrollToSelected();
                break;
        }
    }
}
