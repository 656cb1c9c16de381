/*
 * Manages a wind overlay on a Mapbox style: an image source named WIND_DISTRIBUTION_SOURCE, a
 * layer placed below an anchor layer, and tile data fetched per route kind. ensureWindLayer adds
 * the source, seeded with a transparent 1x1 image, and then the layer. resetOpacity hides the
 * layer by setting its raster opacity to 0. requestTileData looks up the entry for a range's kind,
 * serves gzip-decompressed bytes from its cache on a hit, and otherwise posts a load task to that
 * entry's handler. Current and previous bounds both start as the whole world.
 */
package unnamed;

import android.os.Handler;

import com.mapbox.bindgen.DataRef;
import com.mapbox.maps.Image;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;
import com.mapbox.maps.StyleObjectInfo;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class WindDistributionController {

    public static final List worldBounds;
    public static final Image windImage;
    /**
     * Keyed by RouteKind; each entry supplies a tile cache and a Handler for loading.
     */
    public final EnumMap layersByType;
    public List previousBounds;
    public Style style;
    public boolean layersAdded;
    public RouteKind mode;
    public List bounds;

    public WindDistributionController() {
        this.layersByType = new EnumMap(RouteKind.class);
        // New controllers start in MSM mode.
        this.mode = RouteKind.MSM;
        this.bounds = worldBounds;
        this.previousBounds = worldBounds;
    }

    /** Corner coordinates of the grid as [lon, lat] pairs, clockwise from the north-west corner. */
    public static List boundsOf(WindGrid grid) {
        double west = grid.west;
        double north = grid.north;
        double east = grid.east;
        double south = grid.south;
        return ParcelUtils.listOf(new List[]{
                ParcelUtils.listOf(new Double[]{west, north}),
                ParcelUtils.listOf(new Double[]{east, north}),
                ParcelUtils.listOf(new Double[]{east, south}),
                ParcelUtils.listOf(new Double[]{west, south})});
    }

    public final void resetOpacity() {
        Style style = this.style;
        // Does nothing until a style has been stored.
        if (style != null) {
            Layer layer = MiscHelpers.createLayer(style, "WIND_DISTRIBUTION_LAYER");
            // A layer of any other type is treated like a missing layer and is only logged.
            if (!(layer instanceof RasterVisibilityValue)) {
                layer = null;
            }
            RasterVisibilityValue rasterLayer = (RasterVisibilityValue) layer;
            if (rasterLayer != null) {
                rasterLayer.setRasterOpacity(0.0d);
            } else {
                MapboxLogger.logW("Mbgl-LayerUtils", "Given layerId = " + "WIND_DISTRIBUTION_LAYER" + " is not requested type in Layer");
            }
        }
    }

    public final void ensureWindLayer(Style style) {
        List<StyleObjectInfo> sources = style.getStyleSources();
        for (StyleObjectInfo source : sources) {
            // Finding the source returns at once, so the layer is added only on a call that also
            // adds the source.
            if (Intrinsics.areEqual(source.getId(), "WIND_DISTRIBUTION_SOURCE")) {
                return;
            }
        }
        AdUtils.addSourceIfAbsent(style, AppUtils2.buildWindDistributionSource(new StyleBlockLambda(this, (byte) 7)));
        // The new source starts with the transparent 1x1 placeholder image.
        style.updateStyleImageSourceImage("WIND_DISTRIBUTION_SOURCE", windImage);
        List<StyleObjectInfo> layers = style.getStyleLayers();
        for (StyleObjectInfo layer : layers) {
            if (Intrinsics.areEqual(layer.getId(), "WIND_DISTRIBUTION_LAYER")) {
                return;
            }
        }
        // The layer is inserted directly below the anchor layer named here.
        AdUtils.addLayerBelow(style, AppUtils3.createWindDistributionLayer(new DispatchFunction2((byte) 8)), "yj_weather_wind_map_anchor");
    }

    public final void requestTileData(TimeRange tR, Supplier onLoaded) {
        try {
            RouteMapEntry layers = (RouteMapEntry) this.layersByType.get(tR.getKind());
            // A kind with no registered entry is ignored, and onLoaded is never called.
            if (layers != null) {
                DispatchLambda5 resultHandler = new DispatchLambda5(this, tR, onLoaded, (byte) 24);
                // Bytes from either the cache or the loader pass through this handler, which
                // forwards its result to resultHandler.
                TaskDispatcher5 bytesHandler = new TaskDispatcher5(resultHandler, layers, (byte) 25);
                TileCache cache = layers.holder;
                TileKey key = tR.getKey();
                // Cached tiles are stored gzip-compressed.
                byte[] compressed = (byte[]) ((ByteStore) cache.store).get(key);
                byte[] cached;
                if (compressed != null) {
                    try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
                        cached = StreamUtils.readBytes(gzip);
                    }
                } else {
                    cached = null;
                }
                if (cached != null) {
                    // On a cache hit the bytes are handled synchronously on the calling thread.
                    bytesHandler.invoke(cached);
                    return;
                }
                ((Handler) layers.handler.getValue()).post(new TaskDispatcher4(layers, tR, bytesHandler, (byte) 14));
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from gzip, propagate without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        Double west = -180.0;
        Double north = 90.0;
        Double east = 180.0;
        Double south = -90.0;
        // Uses the same corner order as boundsOf and spans the full longitude and latitude range.
        worldBounds = ParcelUtils.listOf(new List[]{
                ParcelUtils.listOf(new Double[]{west, north}),
                ParcelUtils.listOf(new Double[]{east, north}),
                ParcelUtils.listOf(new Double[]{east, south}),
                ParcelUtils.listOf(new Double[]{west, south})});
        // Fully transparent 1x1 placeholder image.
        ByteBuffer buffer = ByteBuffer.allocateDirect(4);
        buffer.put(new byte[]{0, 0, 0, 0});
        DataRef ref = new DataRef(buffer);
        // Width and height of 1 match the single four-byte pixel in the buffer.
        windImage = new Image(1, 1, ref);
    }
}
