/*
 * Continuation for DetailActivity.handleLaunchRedirect: invokeSuspend stores the resumed value,
 * marks label and calls that method again with itself.
 */
package unnamed;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class DetailActivityContinuation extends Continuation2 {

    public Object result;

    public int label;

    public final DetailActivity activity;

    public DetailActivityContinuation(DetailActivity detailActivity, Continuation2 continuation) {
        super(continuation);
        this.activity = detailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        AsyncRepeatableIterator iterator = DetailActivity.redirectIterator;
        return this.activity.handleLaunchRedirect(this);
    }
}
