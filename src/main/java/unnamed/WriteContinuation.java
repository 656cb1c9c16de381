/*
 * Suspension state for RadarAppHelper.saveImageToGallery: the fields keep its streams across a
 * suspension. invokeSuspend stores the result, sets the sign bit of labelBits and calls
 * saveImageToGallery again with this object.
 */
package unnamed;

import java.io.OutputStream;

public final class WriteContinuation extends Continuation2 {
    public OutputStream stream;
    public OutputStream output;
    public Object result;
    public int labelBits;
    public final RadarAppHelper owner;

    public WriteContinuation(RadarAppHelper radarAppHelper, Continuation2 continuation) {
        super(continuation);
        this.owner = radarAppHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.saveImageToGallery(this);
    }
}
