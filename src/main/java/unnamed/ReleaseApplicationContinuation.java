/*
 * Resume frame for ReleaseApplication.syncQuickToolSettings. L$0 and L$1 hold an AreaDataSource
 * and a List for that method. On resume it stores the result, sets the top bit of label and calls
 * the method again, passing itself.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.android.weather.app.ReleaseApplication;

public final class ReleaseApplicationContinuation extends BaseContinuation {
    public final ReleaseApplication this$0;
    public Object result;
    public int label;
    public AreaDataSource L$0;
    public List L$1;

    public ReleaseApplicationContinuation(ReleaseApplication releaseApplication, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = releaseApplication;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncQuickToolSettings(null, this);
    }
}
