package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Draws tsunami layers on the map only while the mode is TSUNAMI and the loaded style's URI equals
 * styleUri. The layersAdded flag records whether there is anything to remove.
 */
public final class TsunamiMapOverlay implements MapLayerManager {

    public final MapView mapView;
    public final String      styleUri;
    public final Context     context;

    public final MapAnnotationController markerHelper;

    public final Codec delegate;

    public Style   style;
    public boolean tsunamiActive;
    public boolean layersAdded;
    public boolean enabled;
    public TsunamiDetail tsunamiData;


    public static final List masterSourceIds = ParcelUtils.singletonListOf("TSUNAMI_SOURCE_MASTER");
    public static final List iconIds = ParcelUtils.listOf("TSUNAMI_QUAKE_ICON_EPICENTER", "TSUNAMI_ICON_OBSERVATION_ARRIVAL");

    public static final List layerIds;
    public static final List depthLayers;
    public static final Map levelColors;

    public TsunamiMapOverlay(MapView mapView, String styleUri) {
        this.mapView   = mapView;
        this.styleUri  = styleUri;
        this.context   = mapView.getContext();
        this.tsunamiData = TsunamiDetail.EMPTY;
        this.markerHelper = new MapAnnotationController(mapView);
        DispatchTask task = new DispatchTask(this, (byte) 17);
        this.delegate = new Codec(task);
    }

    @Override
    public final void onModeChanged(MessageType type) {
        boolean active = type == MessageType.TSUNAMI;
        // Only a real change of mode acts, so repeated calls with the same type neither add layers
        // twice nor remove them.
        if (this.tsunamiActive != active) {
            this.tsunamiActive = active;
            if (!tsunamiActive) {
                this.removeLayers();
            } else {
                this.addLayers();
            }
        }
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // Layers are cleared from the previous style before the new one is stored, because
        // removeLayers works on this.style.
        this.removeLayers();
        // A null style gives a null URI. A non-matching style sets style to null, so addLayers and
        // updateLayers then do nothing.
        if (Intrinsics.areEqual(style != null ? style.getStyleURI() : null, this.styleUri)) {
            this.style = style;
            if (this.tsunamiActive) {
                this.addLayers();
            }
        } else {
            this.style = null;
        }

    }

    public final void removeLayers() {
        Style s = this.style;
        // Skipped when nothing was added, so onDestroy and style reloads may call this any number
        // of times.
        if (s != null && this.layersAdded) {
            this.layersAdded = false;
            this.markerHelper.clearAnnotations();
            // Layers go first, then the sources and images they draw from.
            Iterator iterator = layerIds.iterator();

            Object layerId;
            while(iterator.hasNext()) {
                layerId = iterator.next();
                CommonUtils2.removeLayerIfPresent(s, (String) layerId);
            }

            iterator = masterSourceIds.iterator();

            while(iterator.hasNext()) {
                layerId = iterator.next();
                CommonUtils2.removeSourceIfPresent(s, (String) layerId);
            }

            iterator = iconIds.iterator();

            while(iterator.hasNext()) {
                layerId = iterator.next();
                CommonUtils2.removeImageIfPresent(s, (String) layerId);
            }

        }
    }

    public final void addLayers() {
        Style s = this.style;
        if (s == null) {
        } else {
            // Set before anything is added, so removeLayers still clears a partial setup if a
            // drawable below turns out to be missing.
            this.layersAdded = true;
            // The epicenter source starts empty; updateLayers fills it with features.
            SourceHolder2 source = new GeoJsonSourceBuilder("TSUNAMI_SOURCE_EPICENTER").build();

            CommonUtils2.addSourceIfAbsent(s, source);
            SymbolLayer layer = new SymbolLayer((String) "TSUNAMI_LAYER_EPICENTER", "TSUNAMI_SOURCE_EPICENTER");

            SymbolLayer epicenterLayer = layer;

            epicenterLayer.i();
            epicenterLayer.k();
            epicenterLayer.j(SymbolAnchor.DEFAULT);
            epicenterLayer.m("TSUNAMI_QUAKE_ICON_EPICENTER");
            // Layers are placed relative to anchor layers in the style: points above the poi
            // anchor, areas below the mesh anchor.
            CommonUtils2.addLayerAbove(s, epicenterLayer, "yj_weather_tsunami_poi_anchor");
            HashMap sourceProperties = new HashMap();
            HashMap extraProperties = new HashMap();
            sourceProperties.put("url", new NameValuePair("url", CoreUtils.toMapboxValue("mapbox://mapowner.tsunami_area_all")));
            source = (SourceHolder2)(new SourceBuilder("TSUNAMI_SOURCE_MASTER"));
            source.d().putAll((Map)sourceProperties);
            source.f().putAll((Map)extraProperties);
            CommonUtils2.addSourceIfAbsent(s, source);
            CommonUtils2.addLayerBelow(s, CoroutineUtils.createFillLayer((String) "TSUNAMI_LAYER_EXPECTED_AREA", "TSUNAMI_SOURCE_MASTER", new TsunamiLambda(this, (byte)2)), "yj_weather_tsunami_mesh_anchor");

            FillLayer fillLayer = new FillLayer("TSUNAMI_LAYER_FORECAST_AREA", "TSUNAMI_SOURCE_MASTER");

            FillLayer forecastAreaLayer = fillLayer;
            forecastAreaLayer.m("tsunami_area_polygon");
            forecastAreaLayer.k(0.0D);
            CommonUtils2.addLayerBelow(s, forecastAreaLayer, "yj_weather_tsunami_mesh_anchor");
            // updateLayers runs only once both icons are registered. If either drawable is null,
            // the error is reported and no data layers are drawn.
            Drawable drawable = OmSdkHelper.getDrawableCompat(this.context, 2131231498);
            if (drawable != null) {
                CommonUtils2.addOrReplaceImage((Style) s, "TSUNAMI_ICON_OBSERVATION_ARRIVAL", CoroutineContextKt.toBitmap(drawable));
                drawable = OmSdkHelper.getDrawableCompat(this.context, 2131231430);
                if (drawable != null) {
                    CommonUtils2.addOrReplaceImage((Style) s, "TSUNAMI_QUAKE_ICON_EPICENTER", CoroutineContextKt.toBitmap(drawable));
                    this.updateLayers();
                } else {
                    ThrowHelper.reportMissingValue("Required value was null.");
                }
            } else {
                ThrowHelper.reportMissingValue("Required value was null.");
            }
        }

    }

    public final void updateLayers() {
        Style s = this.style;
        if (s != null) {

            LineLayer lineLayer;
            SymbolLayer observationLayer = null;

            // The line and observation layers are removed and rebuilt on every call, so new
            // tsunamiData replaces the old. Empty code lists leave the layer absent.
            CommonUtils2.removeLayerIfPresent(s, (String)"TSUNAMI_LAYER_FORECAST_LINE");
            List areaCodes = this.tsunamiData.areaCodes;
            if (areaCodes.isEmpty()) {
                lineLayer = null;
            } else {

                TsunamiLayerWriter writer = new TsunamiLayerWriter(areaCodes, (byte)1);
                lineLayer = DispatchersKt.createLineLayer((String)"TSUNAMI_LAYER_FORECAST_LINE", "TSUNAMI_SOURCE_MASTER", writer);
            }

            if (lineLayer != null) {
                CommonUtils2.addLayerAbove(s, lineLayer, (String)"yj_weather_tsunami_mesh_anchor");
            }

            // Earthquakes without an epicenter are skipped. Each feature carries the earthquake id
            // as its "id" property.
            Iterable earthquakes = (Iterable)this.tsunamiData.earthquakes;
            ArrayList<Feature> features = new ArrayList<>();

            Iterator iterator = earthquakes.iterator();

            while(iterator.hasNext()) {
                Earthquake2 data = (Earthquake2)iterator.next();

                LatLng latLng = data.getEpicenterPoint();

                Feature marker;
                if (latLng != null) {
                    String id = data.getId();
                    Point point = PointConverter.toPoint(latLng);
                    JsonObject properties = new JsonObject();
                    properties.addProperty("id", id);
                    marker = Feature.fromGeometry(point, properties);
                } else {
                    marker = null;
                }
                if (marker != null) {
                    features.add(marker);
                }
            }

            SourceHolder2 epicenterSource = WeatherUtils.createStyleSource(s, "TSUNAMI_SOURCE_EPICENTER");


            // A missing or non-GeoJSON source only logs a warning, and the features are not set.
            if (!(epicenterSource instanceof GeoJsonSource)) {
                MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = " + "TSUNAMI_SOURCE_EPICENTER" + " is not requested type in getSourceAs.");
                epicenterSource = (SourceHolder2)null;
            }

            GeoJsonSource geoJsonSource = (GeoJsonSource)epicenterSource;
            if (geoJsonSource != null) {
                FeatureCollection collection = FeatureCollection.fromFeatures(features);
                HandlerThread workerThread = GeoJsonSource.i;
                geoJsonSource.h(collection, "");

            }
            CommonUtils2.removeLayerIfPresent(s, "TSUNAMI_LAYER_OBSERVATION_POINT");

            if (!this.tsunamiData.pointCodes.isEmpty()) {
                TsunamiLambda styler = new TsunamiLambda(this, (byte) 1);

                observationLayer = new SymbolLayer((String)"TSUNAMI_LAYER_OBSERVATION_POINT", "TSUNAMI_SOURCE_MASTER");

                styler.invoke(observationLayer);
            }

            if (observationLayer != null) {
                CommonUtils2.addLayerAbove(s, observationLayer, (String)"yj_weather_tsunami_poi_anchor");
            }

        }
    }

    @Override
    public final void onDestroy() {
        this.removeLayers();
    }

    static {
        ValuePair[] colorPairs = new ValuePair[]{new ValuePair(Level2.HUGE_WARNING, "#7847FF"), new ValuePair(Level2.WARNING, "#ED2026"), new ValuePair(Level2.ADVISORY, "#E7C100"), new ValuePair(Level2.FORECAST, "#69A9F1")};
        levelColors = BundleMapUtils.linkedMapOrEmpty(colorPairs);
        // Lists every layer added here or in updateLayers, so removeLayers removes all of them.
        layerIds = ParcelUtils.listOf("TSUNAMI_LAYER_FORECAST_LINE", "TSUNAMI_LAYER_FORECAST_AREA", "TSUNAMI_LAYER_OBSERVATION_POINT", "TSUNAMI_LAYER_EXPECTED_AREA", "TSUNAMI_LAYER_EPICENTER");

        // Codes 1 to 24 each belong to exactly one depth style, for example 16 alone to DEPTH_10M
        // and 17 to 19 to DEPTH_20M.
        DepthStyle[] depthStyles = new DepthStyle[]{new DepthStyle(DepthLevel.DEPTH_MIN, ParcelUtils.listOf(1, 2, 3, 4), "#FFFDA8"), new DepthStyle(DepthLevel.DEPTH_3M, ParcelUtils.listOf(5, 6, 7, 8, 9, 10), "#FDD1B6"), new DepthStyle(DepthLevel.DEPTH_5M, ParcelUtils.listOf(11, 12, 13, 14, 15), "#F3A3A3"), new DepthStyle(DepthLevel.DEPTH_10M, ParcelUtils.singletonListOf(16), "#F07A7A"), new DepthStyle(DepthLevel.DEPTH_20M, ParcelUtils.listOf(17, 18, 19), "#D5409D"), new DepthStyle(DepthLevel.DEPTH_MAX, ParcelUtils.listOf(20, 21, 22, 23, 24), "#A22CC0")};

        depthLayers = ParcelUtils.listOf(depthStyles);
    }
}
