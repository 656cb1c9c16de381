/*
 * Layout-change listener that fires once: on the first layout change it unregisters itself from
 * the view, then calls one PostSheetFragment method chosen by kind.
 */
package unnamed;

import android.view.View;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final PostSheetFragment host;

    public OneShotLayoutListener(PostSheetFragment postSheetFragment, byte kind) {
        this.kind = kind;
        this.host = postSheetFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        byte b = this.kind;
        PostSheetFragment host = this.host;
        switch (b) {
            case 0:
                // Removing the listener first keeps later layout passes, including any caused by
                // the call below, from running it again.
                view.removeOnLayoutChangeListener(this);
                LoginUrlHelper logger = PostSheetFragment.logger;
                // Kind 0 observes location state; any other kind scrolls to the bottom.
                host.observeLocationState();
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                LoginUrlHelper logger2 = PostSheetFragment.logger;
                host.scrollToBottom();
                return;
        }
    }
}
