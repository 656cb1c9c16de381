/*
 * Holds the resumption state for the fragment's suspending buildAreaList. When resumed, it stores
 * the delivered result and sets the top bit of label, which the callee can test to tell a resumed
 * call from a fresh one. It then re-enters buildAreaList with itself.
 */
package unnamed;

import java.util.ArrayList;

import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetAreaSelectFragment;

public final class AreaSelectContinuation extends Continuation4 {
    public ArrayList list;
    public Object result;
    public int label;
    public final OldWidgetAreaSelectFragment fragment;

    public AreaSelectContinuation(final OldWidgetAreaSelectFragment fragment, final Continuation4 continuation4) {
        super(continuation4);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.fragment.buildAreaList(this);
    }
}
