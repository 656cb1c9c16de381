/*
 * When run, makes one of five static calls with the stored id, chosen by kind. Kinds 0 to 3 each
 * use a geofencing class, and every other kind uses MapboxSupport.
 */
package unnamed;

import com.mapbox.common.experimental.MapboxSupport;
import com.mapbox.common.geofencing.GeofencingFactory;
import com.mapbox.common.geofencing.GeofencingObserverNative;
import com.mapbox.common.geofencing.GeofencingServiceNative;
import com.mapbox.common.geofencing.GeofencingUtils;

public final class NativeTaskRunnable implements Runnable {
    public final byte kind;
    /**
     * Passed unchanged to whichever call is chosen; the runnable holds no other state.
     */
    public final long id;

    public NativeTaskRunnable(byte kind, long id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GeofencingFactory.a(id);
                break;
            case 1:
                GeofencingObserverNative.a(id);
                break;
            case 2:
                GeofencingServiceNative.a(id);
                break;
            case 3:
                GeofencingUtils.a(id);
                break;
            default:
                MapboxSupport.a(id);
                break;
        }
    }
}
