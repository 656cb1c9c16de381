/*
 * Holds the suspended state of BrowserActivity.resolveAreaAndOpen: invokeSuspend stores the
 * resumed value in result, sets the top bit of labelBits, and calls that method again, passing
 * itself as the continuation.
 */
package unnamed;

import java.util.Map;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;

public final class BrowserActivityContinuation extends Continuation2 {
    public Object result;
    public String url;
    public int labelBits;

    public final BrowserActivity activity;

    public BrowserActivityContinuation(BrowserActivity browserActivity, Continuation2 continuation) {
        super(continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        Map map = BrowserActivity.extraHeaders;
        return this.activity.resolveAreaAndOpen(null, this);
    }
}
