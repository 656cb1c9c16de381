/*
 * Two suspension frames. LocationContinuation saves the locals of GpsVisitTracker.processLocation
 * between suspensions and re-enters that method on resume. The nested GeolocationFrame does the
 * same for AndroidGeolocation.getLocationWithTimeout, passing the suspended marker through and
 * wrapping any other outcome in Failure2.
 */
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
        // The sign bit in label marks this call as a resume, so processLocation continues from
        // this frame instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processLocation(null, this);
    }

    public static final class GeolocationFrame extends Continuation4 {
    	public final AndroidGeolocation owner;
    	public Object result;
    	public int label;

    	public GeolocationFrame(AndroidGeolocation owner, Continuation4 completion) {
    	      this.owner = owner;
    	      super(completion);
    	}

    	@Override
    	public final Object invokeSuspend(Object result) {
    		this.result = result;
    		this.label |= Integer.MIN_VALUE;
    		Object outcome = this.owner.getLocationWithTimeout(this);
    		if(outcome == SuspendState.COROUTINE_SUSPENDED) {
    	         return outcome;
    		} else {
    	        // Every outcome that is not the suspended marker gets wrapped in Failure2,
    	        // whatever it holds.
    	        return new Failure2(outcome);
    		}
    	}
    }
}
