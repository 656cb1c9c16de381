/*
 * Contract for three asynchronous Mapbox map queries. They cover rendered features within a screen
 * geometry, the features of a named source, and raster values at a screen point. Each call takes
 * query options and a callback, and returns a Cancelable handle.
 */
package unnamed;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.QueryRenderedRasterValuesCallback;
import com.mapbox.maps.QuerySourceFeaturesCallback;
import com.mapbox.maps.RenderedQueryGeometry;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.RenderedRasterQueryOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.SourceQueryOptions;

/**
 * A map query contract for map query operations.
 */
public interface MapQueryHandler {

    /**
     * Results are delivered to the given callback, and the returned Cancelable can stop the
     * pending query.
     */
    Cancelable queryRenderedFeatures(
            RenderedQueryGeometry renderedQueryGeometry,
            RenderedQueryOptions renderedQueryOptions,
            QueryRenderedFeaturesCallback queryRenderedFeaturesCallback
    );

    /**
     * sourceId names the map source whose features are queried.
     */
    Cancelable querySourceFeatures(
            String sourceId,
            SourceQueryOptions sourceQueryOptions,
            QuerySourceFeaturesCallback querySourceFeaturesCallback
    );

    Cancelable queryRenderedRasterValues(
            ScreenCoordinate screenCoordinate,
            RenderedRasterQueryOptions rasterQueryOptions,
            QueryRenderedRasterValuesCallback rasterValuesCallback
    );
}
