/*
 * Layout-change listener whose mode picks the work done after the next layout. In every mode but 0
 * the listener removes itself first, so it fires once. Mode 1 runs the view holder's layout
 * helper. Mode 2 resumes a waiting continuation with Unit. Any other mode scrolls the theme
 * controller's feedback controller to its selection when that controller is set.
 */
package unnamed;

import android.view.View;

public final class OneShotLayoutListener2 implements View.OnLayoutChangeListener {
    public final Object target;
    public final byte mode;

    public OneShotLayoutListener2(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                throw null;
            case 1:
                view.removeOnLayoutChangeListener(this);
                ((HourlyForecastViewHolder) this.target).layoutHelper.onLayout();
                return;
            case 2:
                view.removeOnLayoutChangeListener(this);
                ((CancellableContinuation3) this.target).resumeWith(Unit.INSTANCE);
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                RadarFeedbackController feedbackController = ((ThemeController) this.target).feedbackController;
                if (feedbackController != null) {
                    feedbackController.scrollToSelected();
                    return;
                }
                return;
        }
    }
}
