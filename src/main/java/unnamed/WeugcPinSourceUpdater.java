package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills the WEUGC_PIN_SOURCE_ID GeoJSON source with pin features built from marker items.
 */
public final class WeugcPinSourceUpdater {
    public String selectedId;
    public final ThumbnailLoader2 sourcePlugin;

    public final void updatePinSource(Style style, List markerItems, String selectedPinId) {
        SourceHolder2 clusterSource = StyleExtensions.getSource(style, "WEUGC_PIN_SOURCE_ID");
        // A missing source or one of another type only logs a warning, and the method then does
        // nothing.
        if (!(clusterSource instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = WEUGC_PIN_SOURCE_ID is not requested type in getSourceAs.");
            clusterSource = null;
        }
        GeoJsonSource geoJsonSource = (GeoJsonSource) clusterSource;

        if (geoJsonSource != null) {
            // selectedId is read once, so every item in this pass is tested against the same
            // value.
            String currentSelectedId = this.selectedId;

            ArrayList features = new ArrayList();
            Iterator iterator = markerItems.iterator();

            while (iterator.hasNext()) {
                Feature feature = null;

                MarkerItem item = (MarkerItem) iterator.next();

                String id = item.pinAddress;
                EmptyStateHolder createdAt = item.createdAt;

                LatLng latLng = item.location;
                // Items passing this check are marked selected. PIN_RETENTION_MILLIS is added to
                // their creation time, so their SORT_KEY exceeds that of any item created less
                // than 365 days after them.
                if (fb5.d(id, currentSelectedId)) {

                    Point point = GeoJsonConverter.toPoint(latLng);
                    JsonObject properties = new JsonObject();
                    properties.addProperty("IS_SELECTED", Boolean.TRUE);
                    properties.addProperty("SORT_KEY", Long.valueOf(DateUtil.toEpochMillis(DateUtil.plus(createdAt, PIN_RETENTION_MILLIS))));
                    feature = Feature.fromGeometry(point, properties);
                } else if (fb5.d(item.ownerId, selectedPinId)) {

                    Point point = GeoJsonConverter.toPoint(latLng);
                    JsonObject properties = new JsonObject();
                    properties.addProperty("IS_SELECTED", Boolean.FALSE);
                    properties.addProperty("SORT_KEY", Long.valueOf(DateUtil.toEpochMillis(createdAt)));
                    feature = Feature.fromGeometry(point, properties);
                }

                if (feature != null) {
                    features.add(feature);
                }
            }

            // Features keep the order of markerItems. An empty input still sends an empty
            // collection.
            FeatureCollection collection = FeatureCollection.fromFeatures(features);
            HandlerThread worker = GeoJsonSource.i;
            geoJsonSource.h(collection, "");
        }
    }

    public static final long PIN_RETENTION_MILLIS;

    static {
        DeepLinkRouter router = DurationUtil.companion;
        PIN_RETENTION_MILLIS = fb5.M(365, DurationUnit.DAYS);
    }

    public WeugcPinSourceUpdater(Context context) {
        ThumbnailLoader2 loader = new ThumbnailLoader2(context);
        this.sourcePlugin = loader;
        this.selectedId = "";
    }
}
