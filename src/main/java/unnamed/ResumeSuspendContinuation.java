/*
 * Continuation for a suspending loadBitmap call on RadarAppealMediator. Its fields keep the call's
 * locals across suspension, and invokeSuspend stores the resumed result and re-enters loadBitmap
 * with itself.
 */
package unnamed;

public final class ResumeSuspendContinuation extends Continuation2 {
    public BitmapSource bitmapSource;
    public LatLng latLng;
    public double latitude;
    public double longitude;
    public Object result;
    public int label;
    public final RadarAppealMediator mediator;

    public ResumeSuspendContinuation(RadarAppealMediator radarAppealMediator, Continuation2 continuation) {
        super(continuation);
        mediator = radarAppealMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label marks the call as a resumption of this continuation, not a
        // fresh call.
        label |= Integer.MIN_VALUE;
        return mediator.loadBitmap(null, this);
    }
}
