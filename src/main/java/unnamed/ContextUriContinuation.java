/*
 * Holds the suspended state of the router's handleDeepLink coroutine, with the saved locals and
 * the resume label kept in the fields. invokeSuspend re-enters handleDeepLink with this object.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ContextUriContinuation extends Continuation4 {
    public Context context;
    public Uri uri;
    public AreaData areaData;
    public Object result;
    public int label;
    public final DeepLinkRouter router;

    public ContextUriContinuation(DeepLinkRouter deepLinkRouter, Continuation4 continuation) {
        super(continuation);
        this.router = deepLinkRouter;
    }

    @Override // unnamed.Continuation4
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this call as resuming a suspended run rather than
        // starting a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.router.handleDeepLink(null, null, null, this);
    }
}
