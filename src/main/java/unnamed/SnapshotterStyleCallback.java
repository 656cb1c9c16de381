/*
 * Forwards three Mapbox style events (data loaded, style loaded and image missing) to static
 * Snapshotter helpers. Each call passes along a weak reference, so this callback does not keep the
 * referent reachable.
 */
package unnamed;

import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;

import java.lang.ref.WeakReference;

public final class SnapshotterStyleCallback
        implements StyleDataLoadedCallback, StyleLoadedCallback, StyleImageMissingCallback {
    /**
     * Handed unchanged to every forwarded call; the helpers receive the reference itself, not the
     * object it points to.
     */
    public final WeakReference snapshotterRef;

    public SnapshotterStyleCallback(WeakReference snapshotterRef) {
        this.snapshotterRef = snapshotterRef;
    }

    @Override
    public void run(StyleDataLoaded styleDataLoaded) {
        Snapshotter.f(this.snapshotterRef, styleDataLoaded);
    }

    @Override
    public void run(StyleLoaded styleLoaded) {
        Snapshotter.h(this.snapshotterRef, styleLoaded);
    }

    @Override
    public void run(StyleImageMissing styleImageMissing) {
        Snapshotter.d(this.snapshotterRef, styleImageMissing);
    }
}
