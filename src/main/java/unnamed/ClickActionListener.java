package unnamed;

import android.view.View;

/**
 * kind picks the action, and actionType is passed to whichever action runs.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int actionType;

    public ClickActionListener(Object target, int actionType, byte kind) {
        this.kind = kind;
        this.target = target;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((SheetViews) this.target).v.d(this.actionType, 250L, true);
                return;
            }
            default: {
                // Other kinds resolve the analytics object through the holder's lazy view model
                // and then report actionType.
                Analytics analytics = ((RadarViewModel2) ((ViewModelHolder) this.target).g.getValue()).h.a.c;
                ColorMath.n(this.actionType, 1, RadarViewModel2.H, analytics);
                return;
            }
        }
    }
}
