/*
 * Shows wind on one Mapbox style through two helpers: WindDistributionController owns a
 * distribution layer and source, and RemoteConfigController tracks a particle custom layer.
 * setMode sets windEnabled. onStyleLoaded attaches both helpers to the loaded style when it
 * matches styleUri and detaches them when it does not. When wind is on, a matching style is set
 * and windData is present, tile data is requested with a TaskDispatcher3 callback. addWindLayer
 * adds the particle layer once the style and the helper's inputs are ready, and onDestroy shuts
 * down the per-type tile workers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.StyleObjectInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

public final class WindLayerController implements MapLayerManager {
    public final String styleUri;
    public final WindDistributionController windLayerManager;
    public final RemoteConfigController mapHelper;
    public boolean windEnabled;
    public WindField windData;
    public Style currentStyle;
    public boolean stopped;

    public WindLayerController(MapView mapView, MapboxMap mapboxMap) {
        this.styleUri = "mapbox://styles/example-account/clctwatq5000714o1s9s3ca32";
        this.windLayerManager = new WindDistributionController();
        this.mapHelper = new RemoteConfigController(mapView, mapboxMap);
        Context context = mapView.getContext();
        // Fills 31 static color fields in CommonUtils from resources. They are shared, so each new
        // controller overwrites the values every other reader sees.
        CommonUtils.flagA = context.getColor(2131100908);
        CommonUtils.flagB = context.getColor(2131100909);
        CommonUtils.flagC = context.getColor(2131100910);
        CommonUtils.flagD = context.getColor(2131100911);
        CommonUtils.flagE = context.getColor(2131100912);
        CommonUtils.flagF = context.getColor(2131100913);
        CommonUtils.flagG = context.getColor(2131100914);
        CommonUtils.flagH = context.getColor(2131100915);
        CommonUtils.flagI = context.getColor(2131100916);
        CommonUtils.flagJ = context.getColor(2131100917);
        CommonUtils.flagK = context.getColor(2131100918);
        CommonUtils.flagL = context.getColor(2131100919);
        CommonUtils.flagM = context.getColor(2131100920);
        CommonUtils.flagN = context.getColor(2131100921);
        CommonUtils.flagO = context.getColor(2131100922);
        CommonUtils.flagP = context.getColor(2131100923);
        CommonUtils.flagQ = context.getColor(2131100924);
        CommonUtils.flagR = context.getColor(2131100925);
        CommonUtils.flagS = context.getColor(2131100926);
        CommonUtils.flagT = context.getColor(2131100927);
        CommonUtils.flagU = context.getColor(2131100928);
        CommonUtils.flagV = context.getColor(2131100929);
        CommonUtils.flagW = context.getColor(2131100930);
        CommonUtils.flagX = context.getColor(2131100931);
        CommonUtils.flagY = context.getColor(2131100932);
        CommonUtils.flagZ = context.getColor(2131100933);
        CommonUtils.upperFlagA = context.getColor(2131100934);
        CommonUtils.upperFlagB = context.getColor(2131100935);
        CommonUtils.upperFlagC = context.getColor(2131100936);
        CommonUtils.upperFlagD = context.getColor(2131100937);
        CommonUtils.upperFlagE = context.getColor(2131100938);
    }

    @Override
    public final void setMode(MessageType type) {
        // Only WIND turns wind on. layersAdded mirrors the flag so that a style loaded later knows
        // whether to add the distribution layer.
        this.windEnabled = type == MessageType.WIND;
        WindDistributionController controller = this.windLayerManager;
        controller.layersAdded = this.windEnabled;
        Style style = controller.style;
        if (style != null) {
            if (this.windEnabled) {
                controller.ensureWindLayer(style);
            } else {
                // The layer is removed before the source it draws from, the order Mapbox needs
                // when a layer uses a source.
                CommonUtils2.removeLayerIfPresent(style, "WIND_DISTRIBUTION_LAYER");
                CommonUtils2.removeSourceIfPresent(style, "WIND_DISTRIBUTION_SOURCE");
            }
        }
        RemoteConfigController mapHelper = this.mapHelper;
        // Without wind or a matching style, the particle layers are cleared and no tiles are
        // requested.
        if (!this.windEnabled || this.currentStyle == null) {
            mapHelper.removeStyleLayers();
            return;
        }
        WindField data = this.windData;
        // With wind on and data present, old particle layers are cleared and tile data is fetched
        // again for the current field; with no data, nothing is requested.
        if (data != null) {
            mapHelper.removeStyleLayers();
            controller.requestTileData(data, new TaskDispatcher3(this, data, (byte) 20));
        }
    }

    @Override
    public final void onStyleLoaded(Style style) {
        RemoteConfigController mapHelper = this.mapHelper;
        WindDistributionController controller = this.windLayerManager;
        // A style that fails the check against styleUri, including a null one, takes the detach
        // path below.
        boolean isMatch = fb5.d(style != null ? style.getStyleURI() : null, this.styleUri);
        if (!isMatch) {
            this.currentStyle = null;
            Style style2 = controller.style;
            // The wind layer and source are removed from the style they were added to before the
            // controller forgets that style.
            if (style2 != null) {
                CommonUtils2.removeLayerIfPresent(style2, "WIND_DISTRIBUTION_LAYER");
                CommonUtils2.removeSourceIfPresent(style2, "WIND_DISTRIBUTION_SOURCE");
            }
            controller.style = null;
            mapHelper.removeStyleLayers();
            // executor holds the style the helper adds custom layers to; with it null,
            // addWindLayer adds nothing.
            mapHelper.executor = null;
            return;
        }
        this.currentStyle = style;
        Style style2 = controller.style;
        // The previous style is cleaned first, so switching styles does not leave a wind layer
        // behind on it.
        if (style2 != null) {
            CommonUtils2.removeLayerIfPresent(style2, "WIND_DISTRIBUTION_LAYER");
            CommonUtils2.removeSourceIfPresent(style2, "WIND_DISTRIBUTION_SOURCE");
        }
        controller.style = style;
        // Re-adds the distribution layer only when setMode had turned wind on.
        if (controller.layersAdded && style != null) {
            controller.ensureWindLayer(style);
        }
        if (style == null) {
            mapHelper.removeStyleLayers();
        }
        mapHelper.executor = style;
        WindField data = this.windData;
        // Tiles are requested here only when wind is on and data is already present.
        if (!this.windEnabled || data == null) {
            return;
        }
        mapHelper.removeStyleLayers();
        controller.requestTileData(data, new TaskDispatcher3(this, data, (byte) 20));
    }

    public final void addWindLayer() {
        RemoteConfigController mapHelper = this.mapHelper;
        // Existing particle layers are cleared first on every call, even when the method then
        // returns early.
        mapHelper.removeStyleLayers();
        // Each early return leaves no particle layer: wind off, stopped, no loaded style, no
        // fetchHandler, no httpClient data, or no valid rule from buildRule.
        if (!this.windEnabled || this.stopped) {
            return;
        }
        Style style = this.currentStyle;
        if (style == null || !style.isStyleLoaded()) {
            return;
        }
        MapView mapView = (MapView) mapHelper.pendingList;
        mapHelper.removeStyleLayers();
        ItemsState exchange = (ItemsState) mapHelper.fetchHandler;
        if (exchange == null) {
            return;
        }
        WindField data = (WindField) mapHelper.httpClient;
        if (data == null) {
            return;
        }
        MapboxMap mapboxMap = (MapboxMap) mapHelper.handlers;
        MessageRule mapbox = AppUtils3.buildRule(mapView, mapboxMap, exchange, data);
        if (mapbox == null || !mapbox.isValid()) {
            return;
        }
        // The valid rule is stored in cacheStore and then passed to the new layer.
        mapHelper.cacheStore = mapbox;
        // The layer is sized to the map view's width and height at the time of this call.
        WindParticleLayer windParticleLayer = new WindParticleLayer(
                mapView.getWidth(),
                mapView.getHeight(),
                mapbox,
                (ParticleSettings) mapHelper.customHeaders,
                new FrameCallback(mapHelper, (byte) 6)
        );
        Style style2 = (Style) mapHelper.executor;
        if (style2 != null) {
            List<StyleObjectInfo> layers = style2.getStyleLayers();
            // the particle layer is added only once per style
            if (layers != null && (layers.isEmpty() || layers.stream().noneMatch(layer -> fb5.d(layer.getId(), "WIND_PARTICLE_LAYER")))) {
                Style style3 = (Style) mapHelper.executor;
                if (style3 != null) {
                    style3.addStyleCustomLayer("WIND_PARTICLE_LAYER", windParticleLayer, new LayerPosition(null, "yj_weather_wind_particle_anchor", null));
                }
                // The id is added to randomizer only after the layer itself was added; a null
                // layer list skips both steps.
                ArrayList<String> arrayList = (ArrayList) mapHelper.randomizer;
                arrayList.add("WIND_PARTICLE_LAYER");
            }
        }
    }

    @Override
    public final void onDestroy() {
        WindDistributionController windLayerManager = this.windLayerManager;
        EnumMap tiles = windLayerManager.layersByType;
        Collection collection = tiles.values();
        // For each type's entry, a ViewAction is posted to its handler, its tile cache is emptied,
        // and its thread is quit with quitSafely. quitSafely still runs messages already due, such
        // as the one just posted.
        for (RouteMapEntry routeMapEntry : (Collection<RouteMapEntry>) collection) {
            ((Handler) routeMapEntry.handler.getValue()).post(new ViewAction(routeMapEntry, (byte) 21));
            ((TileCache) routeMapEntry.tileStore.cache).evictAll();
            routeMapEntry.thread.quitSafely();
        }
        // The map is emptied, so a later onDestroy finds nothing left to shut down.
        tiles.clear();
        this.mapHelper.removeStyleLayers();
    }
}
