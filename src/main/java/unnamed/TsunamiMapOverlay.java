/*
 * Draws a tsunami overlay on a Mapbox map: an epicenter symbol layer fed by a GeoJSON source, and
 * fill, line and symbol layers over one vector source for expected areas, forecast areas, forecast
 * lines and observation points. onRadarModeChanged and onStyleChanged add the layers when the mode
 * is TSUNAMI and the style's URI equals styleUri, and remove them otherwise. addLayers registers
 * sources, static layers and icon images, then calls updateLayers, which rebuilds the parts that
 * depend on tsunamiData. onDestroy removes everything.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.FillLayer;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.extension.style.sources.generated.VectorSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.radar.RadarMode;
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.ModeController;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TsunamiMapOverlay implements ModeController {

    public final MapView mapView;
    public final String      styleUri;
    public final Context     context;

    public final MapAnnotationController markerHelper;

    /** The camera's padding around the tsunami. */
    public final Lazy<EdgeInsets> cameraPadding;

    /**
     * The current style while its URI equals styleUri, otherwise null; addLayers, removeLayers and
     * updateLayers do nothing while it is null.
     */
    public Style   style;
    public boolean tsunamiActive;
    /**
     * Set in addLayers and cleared in removeLayers, so a second removal in a row does nothing.
     */
    public boolean layersAdded;
    public boolean enabled;
    /**
     * Starts as TsunamiDetail.EMPTY; its areaCodes, earthquakes and pointCodes decide what
     * updateLayers draws.
     */
    public TsunamiDetail tsunamiData;


    /**
     * The master source and the two icon images removed in removeLayers; the epicenter source is
     * removed on its own.
     */
    public static final List masterSourceIds = Collections.singletonList("TSUNAMI_SOURCE_MASTER");
    public static final List iconIds = Arrays.asList("TSUNAMI_QUAKE_ICON_EPICENTER", "TSUNAMI_ICON_OBSERVATION_ARRIVAL");

    public static final List layerIds;
    public static final List depthLayers;
    public static final Map levelColors;

    public TsunamiMapOverlay(MapView mapView, String styleUri) {
        this.mapView   = mapView;
        this.styleUri  = styleUri;
        this.context   = mapView.getContext();
        this.tsunamiData = TsunamiDetail.EMPTY;
        this.markerHelper = new MapAnnotationController(mapView);
        // Computed once, on first access, from two dimension resources in pixels; the first value
        // goes to the first and third EdgeInsets arguments, the second to the second and fourth.
        this.cameraPadding = LazyKt.lazy(() -> {
            int horizontal = context.getResources().getDimensionPixelSize(2131166486);
            int vertical = context.getResources().getDimensionPixelSize(2131166487);
            return new EdgeInsets(horizontal, vertical, horizontal, vertical);
        });
    }

    @Override
    public final void onRadarModeChanged(RadarMode type) {
        // Only a change of mode acts, so repeating the same mode neither re-adds nor removes
        // anything.
        boolean active = type == RadarMode.TSUNAMI;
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
    public final void onStyleChanged(Style style) {
        // Layers come off the previous style first; the new style is kept only when its URI equals
        // styleUri, a null style counting as a null URI.
        this.removeLayers();
        if (java.util.Objects.equals(style != null ? style.getStyleURI() : null, this.styleUri)) {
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
        // Without a style, or with no layers added, there is nothing to remove.
        if (s != null && this.layersAdded) {
            this.layersAdded = false;
            this.markerHelper.clearAnnotations();
            // Layers are removed first, then the epicenter and master sources, then both icon
            // images.
            Iterator iterator = layerIds.iterator();

            Object layerId;
            while(iterator.hasNext()) {
                layerId = iterator.next();
                StyleExtensions.removeLayerIfPresent(s, (String) layerId);
            }

            StyleExtensions.removeSourceIfPresent(s, "TSUNAMI_SOURCE_EPICENTER");
            iterator = masterSourceIds.iterator();

            while(iterator.hasNext()) {
                layerId = iterator.next();
                StyleExtensions.removeSourceIfPresent(s, (String) layerId);
            }

            iterator = iconIds.iterator();

            while(iterator.hasNext()) {
                layerId = iterator.next();
                StyleExtensions.removeImageIfPresent(s, (String) layerId);
            }

        }
    }

    public final void addLayers() {
        Style s = this.style;
        // Without a matching style nothing is added and layersAdded stays as it was.
        if (s == null) {
        } else {
            // Set before anything is added, so removeLayers still cleans up if a drawable lookup
            // below throws partway.
            this.layersAdded = true;
            Source source = new GeoJsonSource.Builder("TSUNAMI_SOURCE_EPICENTER").build();

            StyleExtensions.addSourceIfAbsent(s, source);
            SymbolLayer layer = new SymbolLayer("TSUNAMI_LAYER_EPICENTER", "TSUNAMI_SOURCE_EPICENTER");

            SymbolLayer epicenterLayer = layer;

            // Epicenter icons are centred and drawn even where they overlap other symbols, above
            // the style's poi anchor layer.
            epicenterLayer.iconAllowOverlap(true);
            epicenterLayer.iconIgnorePlacement(true);
            epicenterLayer.iconAnchor(IconAnchor.CENTER);
            epicenterLayer.iconImage("TSUNAMI_QUAKE_ICON_EPICENTER");
            StyleExtensions.addLayerAbove(s, epicenterLayer, "yj_weather_tsunami_poi_anchor");
            // One vector source feeds the expected-area and forecast-area fills here and, in
            // updateLayers, the forecast line and observation points.
            source = new VectorSource.Builder("TSUNAMI_SOURCE_MASTER").url("mapbox://mapowner.tsunami_area_all").build();
            StyleExtensions.addSourceIfAbsent(s, source);
            StyleExtensions.addLayerBelow(s, this.styleExpectedArea(new FillLayer("TSUNAMI_LAYER_EXPECTED_AREA", "TSUNAMI_SOURCE_MASTER")), "yj_weather_tsunami_mesh_anchor");

            FillLayer fillLayer = new FillLayer("TSUNAMI_LAYER_FORECAST_AREA", "TSUNAMI_SOURCE_MASTER");

            FillLayer forecastAreaLayer = fillLayer;
            forecastAreaLayer.sourceLayer("tsunami_area_polygon");
            // Forecast areas are added with zero fill opacity, so they are present in the style
            // but not visible.
            forecastAreaLayer.fillOpacity(0.0D);
            StyleExtensions.addLayerBelow(s, forecastAreaLayer, "yj_weather_tsunami_mesh_anchor");
            // Both icons must resolve: a null drawable throws IllegalStateException after the
            // sources and layers above were already added, and updateLayers runs only once both
            // images are registered.
            Drawable drawable = AppCompatResources.getDrawable(this.context, 2131231498);
            if (drawable != null) {
                // Each drawable is drawn into a bitmap at its intrinsic width and height before
                // being stored under its image id.
                StyleExtensions.addOrReplaceImage(s, "TSUNAMI_ICON_OBSERVATION_ARRIVAL", DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
                drawable = AppCompatResources.getDrawable(this.context, 2131231430);
                if (drawable != null) {
                    StyleExtensions.addOrReplaceImage(s, "TSUNAMI_QUAKE_ICON_EPICENTER", DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
                    this.updateLayers();
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            } else {
                throw new IllegalStateException("Required value was null.");
            }
        }

    }

    /**
     * Each data layer is removed before it may be re-added, so this can run again whenever
     * tsunamiData changes.
     */
    public final void updateLayers() {
        Style s = this.style;
        if (s != null) {

            LineLayer lineLayer;
            SymbolLayer observationLayer = null;

            StyleExtensions.removeLayerIfPresent(s, (String)"TSUNAMI_LAYER_FORECAST_LINE");
            List areaCodes = this.tsunamiData.areaCodes;
            // With no area codes the forecast line stays removed; otherwise TsunamiLayerWriter,
            // built from the codes with kind 1, configures a new line layer placed above the mesh
            // anchor.
            if (areaCodes.isEmpty()) {
                lineLayer = null;
            } else {

                TsunamiLayerWriter writer = new TsunamiLayerWriter(areaCodes, (byte)1);
                lineLayer = new LineLayer("TSUNAMI_LAYER_FORECAST_LINE", "TSUNAMI_SOURCE_MASTER");
                writer.invoke(lineLayer);
            }

            if (lineLayer != null) {
                StyleExtensions.addLayerAbove(s, lineLayer, (String)"yj_weather_tsunami_mesh_anchor");
            }

            Iterable earthquakes = (Iterable)this.tsunamiData.earthquakes;
            ArrayList<Feature> features = new ArrayList<>();

            Iterator iterator = earthquakes.iterator();

            while(iterator.hasNext()) {
                // Earthquakes without an epicenter point are left out and the rest become point
                // features with an id property, so three earthquakes of which one lacks a point
                // give two features.
                Earthquake2 data = (Earthquake2)iterator.next();

                Point latLng = data.getEpicenterPoint();

                Feature marker;
                if (latLng != null) {
                    String id = data.getId();
                    Point point = latLng;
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

            Source epicenterSource = StyleExtensions.getSource(s, "TSUNAMI_SOURCE_EPICENTER");


            // A missing or non-GeoJSON source is skipped, and the features are not set.
            if (!(epicenterSource instanceof GeoJsonSource)) {
                epicenterSource = (Source)null;
            }

            GeoJsonSource geoJsonSource = (GeoJsonSource)epicenterSource;
            if (geoJsonSource != null) {
                // Setting the collection replaces the source's data, so an empty list clears the
                // epicenter icons.
                FeatureCollection collection = FeatureCollection.fromFeatures(features);
                geoJsonSource.featureCollection(collection);

            }
            // Observation points are removed, then re-added above the poi anchor only when
            // pointCodes is not empty.
            StyleExtensions.removeLayerIfPresent(s, "TSUNAMI_LAYER_OBSERVATION_POINT");

            if (!this.tsunamiData.pointCodes.isEmpty()) {
                observationLayer = new SymbolLayer((String)"TSUNAMI_LAYER_OBSERVATION_POINT", "TSUNAMI_SOURCE_MASTER");

                this.styleObservationPoint(observationLayer);
            }

            if (observationLayer != null) {
                StyleExtensions.addLayerAbove(s, observationLayer, (String)"yj_weather_tsunami_poi_anchor");
            }

        }
    }

    @Override
    public final void onDestroy() {
        this.removeLayers();
    }

    /** The expected tsunami heights' areas, each filled in its depth style's colour by its "depth" code. */
    private FillLayer styleExpectedArea(FillLayer layer) {
        layer.sourceLayer("tsunami_expected_area");
        // Builds match(get depth, codes, colour, ..., fallback): depth 7 lies in the DEPTH_3M
        // codes 5 to 10 and is filled #FDD1B6, while a code in no list, such as 0, is transparent.
        Expression.ExpressionBuilder color = new Expression.ExpressionBuilder("match");
        color.get("depth");
        for (Object item : depthLayers) {
            DepthStyle style = (DepthStyle) item;
            color.literal(new ArrayList<Object>(style.getCodes()));
            color.literal(style.getColor());
        }
        color.literal("rgba(0,0,0,0)");
        layer.fillColor(color.build());
        return layer;
    }

    /** The observation points of the report, by "code", with the arrival icon. */
    private void styleObservationPoint(SymbolLayer layer) {
        layer.sourceLayer("tsunami_observation_point");
        // match(get code, pointCodes, true, false) keeps only features whose code is listed in
        // pointCodes.
        Expression.ExpressionBuilder filter = new Expression.ExpressionBuilder("match");
        filter.get("code");
        filter.literal(new ArrayList<Object>(this.tsunamiData.pointCodes));
        filter.literal(true);
        filter.literal(false);
        layer.filter(filter.build());
        layer.iconAllowOverlap(true);
        layer.iconImage("TSUNAMI_ICON_OBSERVATION_ARRIVAL");
    }

    static {
        // Four warning levels, each with a hex colour, kept in insertion order by the linked map.
        Pair[] colorPairs = new Pair[]{new Pair(Level2.HUGE_WARNING, "#7847FF"), new Pair(Level2.WARNING, "#ED2026"), new Pair(Level2.ADVISORY, "#E7C100"), new Pair(Level2.FORECAST, "#69A9F1")};
        levelColors = MapsKt.linkedMapOf(colorPairs);
        // Every layer id addLayers and updateLayers can add; removeLayers deletes them in this
        // order.
        layerIds = Arrays.asList("TSUNAMI_LAYER_FORECAST_LINE", "TSUNAMI_LAYER_FORECAST_AREA", "TSUNAMI_LAYER_OBSERVATION_POINT", "TSUNAMI_LAYER_EXPECTED_AREA", "TSUNAMI_LAYER_EPICENTER");

        // Codes 1 to 24 are split over six DepthStyle entries, each code in exactly one list;
        // styleExpectedArea turns them into the match expression in this order.
        DepthStyle[] depthStyles = new DepthStyle[]{new DepthStyle(DepthLevel.DEPTH_MIN, Arrays.asList(1L, 2L, 3L, 4L), "#FFFDA8"), new DepthStyle(DepthLevel.DEPTH_3M, Arrays.asList(5L, 6L, 7L, 8L, 9L, 10L), "#FDD1B6"), new DepthStyle(DepthLevel.DEPTH_5M, Arrays.asList(11L, 12L, 13L, 14L, 15L), "#F3A3A3"), new DepthStyle(DepthLevel.DEPTH_10M, Collections.singletonList(16L), "#F07A7A"), new DepthStyle(DepthLevel.DEPTH_20M, Arrays.asList(17L, 18L, 19L), "#D5409D"), new DepthStyle(DepthLevel.DEPTH_MAX, Arrays.asList(20L, 21L, 22L, 23L, 24L), "#A22CC0")};

        depthLayers = Arrays.asList(depthStyles);
    }
}
