package unnamed;

import android.location.Location;

public final class LocationContinuation extends Continuation2 {
    public final GpsVisitTracker owner;

    public Object result;
    public int label;
    public VisitRecord session;
    public SaveLocationParameter state;
    public GpsVisitTracker worker;
    public Location location;

    public LocationContinuation(GpsVisitTracker gpsVisitTracker, Continuation2 continuation2) {
        super(continuation2);
        this.owner = gpsVisitTracker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this as a resumption, so processLocation reuses this
        // continuation instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processLocation(null, this);
    }
}
