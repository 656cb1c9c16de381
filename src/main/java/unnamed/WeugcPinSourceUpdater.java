/*
 * Rebuilds the features of the map style's pin source from marker items, keeping only the selected
 * marker and the caller's own markers. Each kept marker becomes a point feature with IS_SELECTED
 * and a SORT_KEY taken from its post time. The selected marker's key is pushed 365 days later, so
 * it is larger than the keys of pins posted up to a year after it. Callers set selectedId, and
 * each call replaces the source's whole collection.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class WeugcPinSourceUpdater {
    /**
     * Id of the marker drawn as selected.
     */
    public String selectedId;
    public final ThumbnailLoader2 sourcePlugin;

    public final void updatePinSource(Style style, List markerItems, String ownUserId) {
        Source clusterSource = StyleExtensions.getSource(style, "WEUGC_PIN_SOURCE_ID");
        // With a missing source or one of another type the method does nothing.
        if (!(clusterSource instanceof GeoJsonSource)) {
            clusterSource = null;
        }
        GeoJsonSource geoJsonSource = (GeoJsonSource) clusterSource;

        if (geoJsonSource != null) {
            String currentSelectedId = this.selectedId;

            ArrayList features = new ArrayList();
            Iterator iterator = markerItems.iterator();

            while (iterator.hasNext()) {
                Feature feature = null;

                MarkerItem item = (MarkerItem) iterator.next();

                String id = item.id;
                long createdAt = item.postedAt;

                Point latLng = item.location;
                // The selected check comes first, so an own marker that is selected is added once,
                // as selected.
                if (Objects.equals(id, currentSelectedId)) {

                    Point point = latLng;
                    JsonObject properties = new JsonObject();
                    properties.addProperty("IS_SELECTED", Boolean.TRUE);
                    // Example: a pin posted at time t gets t + 31,536,000,000 ms.
                    properties.addProperty("SORT_KEY", Long.valueOf(createdAt + PIN_RETENTION_MILLIS));
                    feature = Feature.fromGeometry(point, properties);
                } else if (Objects.equals(item.userId, ownUserId)) {

                    Point point = latLng;
                    JsonObject properties = new JsonObject();
                    properties.addProperty("IS_SELECTED", Boolean.FALSE);
                    properties.addProperty("SORT_KEY", Long.valueOf(createdAt));
                    feature = Feature.fromGeometry(point, properties);
                }

                if (feature != null) {
                    features.add(feature);
                }
            }

            // An empty list still replaces the source data, which removes every pin.
            FeatureCollection collection = FeatureCollection.fromFeatures(features);
            geoJsonSource.featureCollection(collection);
        }
    }

    public static final long PIN_RETENTION_MILLIS;

    static {
        // 365 days, which is 31,536,000,000 ms.
        PIN_RETENTION_MILLIS = TimeUnit.DAYS.toMillis(365);
    }

    public WeugcPinSourceUpdater(Context context) {
        this.sourcePlugin = new ThumbnailLoader2(context);
        this.selectedId = "";
    }
}
