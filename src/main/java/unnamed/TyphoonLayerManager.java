/*
 * Adds and removes typhoon map sources and layers on a Mapbox style. Layers exist only while the
 * mode is TYPHOON and a style whose URI equals id is loaded. onModeChanged and onStyleLoaded both
 * route to updateLayers, which builds from the first typhoon item or, outside typhoon mode, tears
 * everything down. The ids of created sources and layers are recorded so removeLayers undoes
 * exactly those, on a style reload, a mode exit or onDestroy.
 */
package unnamed;

import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TyphoonLayerManager implements MapLayerManager {
    public final String id;
    public final ArrayList sourceIds;
    public final ArrayList layerIds;
    public boolean isTyphoon;
    public TyphoonState typhoonState;
    public Style style;

    public TyphoonLayerManager(String id) {
        this.id = id;
        this.sourceIds = new ArrayList();
        this.layerIds = new ArrayList();
        this.typhoonState = TyphoonState.DEFAULT;
    }

    @Override
    public final void onModeChanged(MessageType messageType) {
        messageType.getClass();
        boolean typhoonMode = messageType == MessageType.TYPHOON;
        // Only a change of mode triggers work, so repeated notices of the same mode do nothing.
        if (typhoonMode != this.isTyphoon) {
            this.isTyphoon = typhoonMode;
            updateLayers();
        }
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // Removal runs against the previously held style before it is replaced. A style with a
        // different URI, or null, leaves the manager with no style and no layers.
        removeLayers();
        String styleId = style != null ? style.getStyleURI() : null;
        if (!SharedUtils.areEqual(styleId, this.id)) {
            this.style = null;
            return;
        }
        this.style = style;
        updateLayers();
    }

    /**
     * Adds the layer that layerFactory builds from the source and layer ids below the anchor layer
     * and records its id. This happens only when the lookup for that id returns null, so an
     * existing layer is not added twice.
     */
    public final void addLayer(Style style, String sourceId, String id, SuspendFunction2 layerFactory) {
        style.getClass();
        if (MiscHelpers.createLayer(style, id) == null) {
            CommonUtils2.addLayerBelow(style, (Layer2) layerFactory.invoke(sourceId, id), "yj_weather_typhoon_anchor");
            this.layerIds.add(id);
        }
    }

    public final void removeLayers() {
        Style style = this.style;
        ArrayList sourceIds = this.sourceIds;
        ArrayList layerIds = this.layerIds;
        // Layers are removed before the sources they read from; the id lists are cleared even when
        // no style is held.
        if (style != null) {
            Iterator iterator = layerIds.iterator();
            while (iterator.hasNext()) {
                style.removeStyleLayer((String) iterator.next());
            }
            Iterator iterator2 = sourceIds.iterator();
            while (iterator2.hasNext()) {
                style.removeStyleSource((String) iterator2.next());
            }
        }
        layerIds.clear();
        sourceIds.clear();
    }

    public final void updateLayers() {
        if (!this.isTyphoon) {
            removeLayers();
            return;
        }
        if (!this.typhoonState.items.isEmpty()) {
            Style style = this.style;
            if (style != null) {
                TyphoonItem typhoonItem = (TyphoonItem) this.typhoonState.items.get(0);
                String sourceId = StringBuilders.concat("TYPHOON_SOURCE_", typhoonItem.tilesetId);
                String typhoonId = typhoonItem.tilesetId;
                typhoonId.getClass();
                // The source is created and recorded only when the lookup for its id returns null,
                // so a source already in the style is reused but not tracked for removal.
                if (WeatherUtils.createStyleSource(style, sourceId) == null) {
                    HashMap hashMap = new HashMap();
                    HashMap hashMap2 = new HashMap();
                    String sourceUid = "mapbox://".concat(typhoonId);
                    hashMap.put("url", new StyleProperty("url", CoreUtils.toMapboxValue(sourceUid)));
                    SourceHolder2 object = new TileSource(sourceId);
                    object.properties().putAll(hashMap);
                    object.volatileProperties().putAll(hashMap2);
                    object.addTo(style);
                    this.sourceIds.add(sourceId);
                }
                addLayer(style, sourceId, "PROBABILITY_CIRCLE_FILL_LAYER", new FunctionAdapter2(this, (byte) 26));
                addLayer(style, sourceId, "STORM_WARNING_AREA_LAYER", new FunctionAdapter2(this, (byte) 27));
                addLayer(style, sourceId, "STRONG_WIND_AREA_LAYER", new FunctionAdapter2(this, (byte) 28));
                addLayer(style, sourceId, "STORM_AREA_LAYER", new FunctionAdapter2(this, (byte) 29));
                addLayer(style, sourceId, "PROBABILITY_CIRCLE_TANGENT_SHADOW_LAYER", new RadarLayerFunctionReference(this, (byte) 0));
                addLayer(style, sourceId, "PROBABILITY_CIRCLE_TANGENT_LAYER", new RadarLayerFunctionReference(this, (byte) 1));
                addLayer(style, sourceId, "CURRENT_LINE_LAYER", new RadarLayerFunctionReference(this, (byte) 2));
                addLayer(style, sourceId, "CURRENT_CENTER_LAYER", new RadarLayerFunctionReference(this, (byte) 3));
                addLayer(style, sourceId, "PROBABILITY_CIRCLE_SHADOW_LAYER", new RadarLayerFunctionReference(this, (byte) 4));
                addLayer(style, sourceId, "PROBABILITY_CIRCLE_LINE_LAYER", new FunctionAdapter2(this, (byte) 23));
                addLayer(style, sourceId, "DATE_LABEL_LAYER", new FunctionAdapter2(this, (byte) 24));
                addLayer(style, sourceId, "TYPHOON_LABEL_LAYER", new FunctionAdapter2(this, (byte) 25));
            }
        }
    }

    @Override
    public final void onDestroy() {
        removeLayers();
    }
}
