/*
 * Runs one of two suspend bodies that push a string into the shared WebViewAdapter, chosen by
 * mode. In mode 0 a non-empty string becomes the adapter's base and pending URL and a load is
 * requested. In any other mode the string becomes pageUrl and toggles the current holder's
 * sub-overlay. Each invoke makes a fresh instance through create, which binds the argument to L$0,
 * and then runs invokeSuspend on that copy.
 */
package unnamed;

import android.view.View;

public final class LocationNameUpdateLambda extends SuspendLambdaBase implements Function2 {
    /**
     * Argument bound by create; invokeSuspend reads it back as a String.
     */
    public Object L$0;
    /**
     * Mode 0 runs the URL-loading body, and every other value runs the pageUrl body.
     */
    public final byte mode;
    public final WebViewAdapter this$0;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode)
        {
            case 0:
                {
                    return ((LocationNameUpdateLambda) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    return ((LocationNameUpdateLambda) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    public LocationNameUpdateLambda(final WebViewAdapter this$0, final Continuation Continuation, byte mode) {
        super(2, Continuation);
        this.mode = mode;
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        switch (this.mode)
        {
            case 0:
                {
                    AdUtils.throwOnFailure(p1);
                    String l$0 = (String) this.L$0;
                    // An empty string leaves every adapter field untouched and starts no load.
                    if (l$0.length() != 0) {
                        this.this$0.baseUrl = l$0;
                        this.this$0.pendingUrl = l$0;
                        // A STOPPED adapter is put back to NOT_ATTEMPTED with its pending holder
                        // dropped before loadPendingUrl runs, and any other state is passed on
                        // unchanged.
                        if (this.this$0.loadState == LoadState2.STOPPED) {
                            this.this$0.loadState = LoadState2.NOT_ATTEMPTED;
                            this.this$0.pendingHolder = null;
                        }
                        this.this$0.loadPendingUrl();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AdUtils.throwOnFailure(p1);
                    String l$1 = (String) this.L$0;
                    // Calling getClass throws NullPointerException on a null string before pageUrl
                    // is assigned.
                    l$1.getClass();
                    this.this$0.pageUrl = l$1;
                    final ViewHolder currentHolder = this.this$0.currentHolder;
                    // With no holder or no overlay, only pageUrl changes.
                    if (currentHolder != null && currentHolder.subOverlay != null) {
                        final boolean validPrefectureCode = CoreUtils.isValidPrefectureCode(l$1);
                        // GONE removes the overlay from layout rather than just hiding it, so a
                        // string that isValidPrefectureCode rejects frees its space.
                        currentHolder.subOverlay.setVisibility(validPrefectureCode ? View.VISIBLE : View.GONE);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Continuation create(final Object l$0, final Continuation Continuation) {
        LocationNameUpdateLambda locationNameUpdateLambda;
        switch (this.mode)
        {
            case 0:
                {
                    locationNameUpdateLambda = new LocationNameUpdateLambda(this.this$0, Continuation, (byte) 0);
                    locationNameUpdateLambda.L$0 = l$0;
                    return locationNameUpdateLambda;
                }
            default:
                {
                    // Copies made from any non-zero mode get mode 1, so a mode of 5 yields a copy
                    // with mode 1, which runs the same branch.
                    locationNameUpdateLambda = new LocationNameUpdateLambda(this.this$0, Continuation, (byte) 1);
                    locationNameUpdateLambda.L$0 = l$0;
                    return locationNameUpdateLambda;
                }
        }
    }
}
