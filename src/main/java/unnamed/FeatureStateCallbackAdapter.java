/*
 * Adapts one stored feature and callback to two Mapbox callback interfaces. Each run overload
 * forwards the feature and callback, together with its argument, to a static MapboxMap method.
 */
package unnamed;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryFeatureStateCallback;
import com.mapbox.maps.interactions.FeatureStateCallback;
import com.mapbox.maps.interactions.FeaturesetFeature;

public final class FeatureStateCallbackAdapter implements QueryFeatureStateCallback, Expected.Action {
    public final FeatureStateCallback callback;
    public final FeaturesetFeature feature;

    public FeatureStateCallbackAdapter(FeaturesetFeature feature, FeatureStateCallback callback) {
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void run(Object o) {
        FeaturesetFeature feature = this.feature;
        // The result is cast to a Value, so any other type throws ClassCastException before
        // MapboxMap.i is reached.
        Value value = (Value) o;
        MapboxMap.i(this.callback, feature, value);
    }

    @Override
    public void run(Expected expected) {
        MapboxMap.w(this.callback, this.feature, expected);
    }
}
