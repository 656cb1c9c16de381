/*
 * Holds the suspended-call state for StoreVisitPredictor2.predictStoreVisits: saved locals,
 * gpsData and a label. invokeSuspend stores the incoming result in localThree and sets the top bit
 * of label. It then calls predictStoreVisits again with null and this object, so the owner resumes
 * from that state.
 */
package unnamed;

import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData;

public final class StoreVisitContinuation extends Continuation2 {
    public Object localOne;

    public Object savedFirst;

    public Object localTwo;

    public Object savedSecond;

    public Object localThree;

    public Object savedThird;

    public GpsData gpsData;

    public int label;

    public StoreVisitPredictor2 cachedOwner;

    public final StoreVisitPredictor2 owner;

    public StoreVisitContinuation(StoreVisitPredictor2 storeVisitPredictor2, Continuation2 continuation) {
        super(continuation);

        this.owner = storeVisitPredictor2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.localThree = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.predictStoreVisits(null, (StoreVisitContinuation) this);
    }
}
