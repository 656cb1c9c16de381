/*
 * Keeps one family of weather tile layers in a map style in step with the chosen weather type and
 * selected item, the family set by kind: 0 lightning, 1 rain and snow, 2 snow depth.
 * onWeatherStateChanged toggles active and onStyleLoaded accepts a style only when its URI matches
 * styleUri; both then call refreshLayers. refreshLayers adds the wanted tileset sources and layers
 * and removes those it added earlier that are no longer wanted. sourceIds and layerIds record only
 * what this controller added, so removeAddedLayers and onDestroy remove nothing else from the
 * style.
 */
package unnamed;

import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class WeatherLayerController implements MapLayerManager {
    public final byte kind;
    public final String styleUri;
    /**
     * Index into the items of data; -1 means none, and refreshLayers adds nothing while it is out
     * of range.
     */
    public int selectedIndex;
    /**
     * Ids of sources this controller added to style; entries are dropped as their sources are
     * removed.
     */
    public final ArrayList sourceIds;
    /**
     * Ids of layers this controller added to style, kept in step with the style in the same way as
     * sourceIds.
     */
    public final ArrayList layerIds;
    /**
     * Item list for this kind; its concrete type must match kind because refreshLayers casts it.
     */
    public LayerSetData data;
    /**
     * The accepted style, or null while no style with styleUri is loaded; refreshLayers does no
     * map work while it is null.
     */
    public Style style;
    /**
     * True while the weather type for this kind is selected; false makes refreshLayers remove
     * everything it added.
     */
    public boolean active;
    public int pendingIndex;

    public WeatherLayerController(String styleUri, byte kind) {
        this.kind = kind;
        // Every kind starts with no selection and empty id lists; only the initial data differs.
        switch (kind) {
            case 1:
                this.styleUri = styleUri;
                this.selectedIndex = -1;
                this.sourceIds = new ArrayList<>();
                this.layerIds = new ArrayList<>();
                this.data = RainSnowLayerSet.INITIAL;
                return;
            case 2:
                this.styleUri = styleUri;
                this.selectedIndex = -1;
                this.sourceIds = new ArrayList<>();
                this.layerIds = new ArrayList<>();
                this.data = SnowDepthLayerSet.INITIAL;
                return;
            default:
                this.styleUri = styleUri;
                this.selectedIndex = -1;
                this.sourceIds = new ArrayList<>();
                this.layerIds = new ArrayList<>();
                this.data = LightningLayerSet.INITIAL;
                return;
        }
    }

    @Override // unnamed.MapLayerManager
    public final void onWeatherStateChanged(MessageType weatherType) {
        boolean enabled;
        switch (this.kind) {
            case 0:
                // Refreshes only when active actually changes, so repeated notices of the same
                // type do no work.
                enabled = weatherType == MessageType.LIGHTNING;
                if (enabled != this.active) {
                    this.active = enabled;
                    refreshLayers();
                    return;
                }
                return;
            case 1:
                enabled = weatherType == MessageType.RAIN_SNOW;
                if (enabled != this.active) {
                    this.active = enabled;
                    refreshLayers();
                    return;
                }
                return;
            default:
                break;
        }
        // Snow-depth branch, reached for any kind other than 0 and 1.
        enabled = weatherType == MessageType.SNOW_DEPTH;
        if (enabled != this.active) {
            this.active = enabled;
            refreshLayers();
        }
    }

    @Override // unnamed.MapLayerManager
    public final void onStyleLoaded(Style style) {
        String str;
        switch (this.kind) {
            case 0:
            case 1:
            default:
                // Added layers are removed through the previously held style before it is
                // replaced, and both id lists are emptied.
                removeAddedLayers();
                // A null style or null URI counts as a mismatch, leaving style null so
                // refreshLayers stays idle.
                if (style == null || (str = style.getStyleURI()) == null) {
                    str = null;
                }
                if (!Checks.areEqual(str, this.styleUri)) {
                    this.style = null;
                    return;
                }
                this.style = style;
                refreshLayers();
                return;
        }
    }

    /**
     * Removes every recorded layer and then every recorded source from style, then empties both
     * lists; layers go first because each was built on one of the recorded sources. With a null
     * style only the lists are cleared.
     */
    public final void removeAddedLayers() {
        ArrayList list;
        Style style;
        switch (this.kind) {
            case 0:
                style = this.style;
                if (style != null) {
                    Iterator it = this.layerIds.iterator();
                    while (it.hasNext()) {
                        style.removeStyleLayer((String) it.next());
                    }
                    Iterator it2 = this.sourceIds.iterator();
                    while (it2.hasNext()) {
                        style.removeStyleSource((String) it2.next());
                    }
                }
                this.layerIds.clear();
                list = this.sourceIds;
                list.clear();
                return;
            case 1:
                style = this.style;
                if (style != null) {
                    Iterator it3 = this.layerIds.iterator();
                    while (it3.hasNext()) {
                        style.removeStyleLayer((String) it3.next());
                    }
                    Iterator it4 = this.sourceIds.iterator();
                    while (it4.hasNext()) {
                        style.removeStyleSource((String) it4.next());
                    }
                }
                this.layerIds.clear();
                list = this.sourceIds;
                list.clear();
                return;
            default:
                style = this.style;
                if (style != null) {
                    Iterator it5 = this.layerIds.iterator();
                    while (it5.hasNext()) {
                        style.removeStyleLayer((String) it5.next());
                    }
                    Iterator it6 = this.sourceIds.iterator();
                    while (it6.hasNext()) {
                        style.removeStyleSource((String) it6.next());
                    }
                }
                this.layerIds.clear();
                list = this.sourceIds;
                list.clear();
                return;
        }
    }

    /**
     * When inactive, removes everything added. When active, with a valid selectedIndex and a
     * loaded style, makes sure the wanted sources and layers exist, then removes the recorded ones
     * that are not wanted.
     */
    public final void refreshLayers() {
        int idx;
        Style style;
        switch (this.kind) {
            case 0:
                if (!this.active) {
                    removeAddedLayers();
                    return;
                }
                int totalItems = ((LightningLayerSet) this.data).items.size();
                idx = this.selectedIndex;
                // An out-of-range index or a null style leaves existing layers as they are.
                if (idx >= 0 && idx < totalItems && (style = this.style) != null) {
                    LightningLayerItem item = (LightningLayerItem) ((LightningLayerSet) this.data).items.get(idx);
                    String layerKey = item.layerKey;
                    String sourceUrl = item.tilesetId;
                    String sourceLayer = item.sourceLayer;
                    // For layer key "a", source layer "b" and tileset "t", the layer id is
                    // LIGHTNING_LAYER_a_b and the source id LIGHTNING_SOURCE_t, so items on one
                    // tileset share a source.
                    String id = StringConcat.concat("LIGHTNING_LAYER_", layerKey, "_", sourceLayer);
                    String id2 = "LIGHTNING_SOURCE_" + sourceUrl;
                    // A source already in the style is reused and not recorded, so this controller
                    // never removes it later.
                    if (SourceLookup.find(style, id2) == null) {
                        HashMap properties = new HashMap<>();
                        HashMap volatileProperties = new HashMap<>();
                        String url = "mapbox://".concat(sourceUrl);
                        properties.put("url", new StyleProperty("url", StyleValues.literal(url)));
                        StyleSourceBase source = new TileSetSource(id2);
                        source.getProperties().putAll(properties);
                        source.getVolatileProperties().putAll(volatileProperties);
                        // The id is recorded only after bindTo has added the source to the style.
                        source.bindTo(style);
                        this.sourceIds.add(id2);
                    }
                    if (LayerLookup.find(style, id) == null) {
                        MapLayer layer;
                        // Ids containing "liden" get a symbol layer with the thunder icon at size
                        // 0.4, centred and allowed to overlap other symbols; the rest use the
                        // factory layer with config code 11.
                        if (StringMatch.contains(id, "liden", false)) {
                            IconLayer symbolLayer = new IconLayer(id, id2);
                            layer = symbolLayer;
                            symbolLayer.sourceLayer(sourceLayer);
                            symbolLayer.iconImage("yj_weather_thunder");
                            layer.setProperty(new StyleProperty("icon-size", 0.4));
                            symbolLayer.allowOverlap();
                            symbolLayer.ignorePlacement();
                            symbolLayer.anchor(IconAnchor.CENTER);
                        } else {
                            layer = LayerFactory.create(id, id2, new LayerStyleConfig(sourceLayer, (byte) 11));
                        }
                        // The new layer is inserted below an anchor layer picked by the same
                        // "liden" test.
                        LayerPlacement.addBelow(style, layer, StringMatch.contains(id, "liden", false) ? "yj_weather_app_liden_anchor" : "yj_weather_app_thunder_anchor");
                        this.layerIds.add(id);
                    }
                    // Only the source and layer of the selected item are kept
                    ArrayList staleSources = new ArrayList<>();
                    // Stale ids are gathered first, because removing from sourceIds or layerIds
                    // while iterating them would throw ConcurrentModificationException.
                    for (Object sourceId : this.sourceIds) {
                        if (!Checks.areEqual((String) sourceId, id2)) {
                            staleSources.add(sourceId);
                        }
                    }
                    ArrayList staleLayers = new ArrayList<>();
                    for (Object layerId : this.layerIds) {
                        if (!Checks.areEqual((String) layerId, id)) {
                            staleLayers.add(layerId);
                        }
                    }
                    // Stale layers are removed before stale sources, as in removeAddedLayers.
                    for (String layerId : (ArrayList<String>) staleLayers) {
                        style.removeStyleLayer(layerId);
                        this.layerIds.remove(layerId);
                    }
                    for (String sourceId : (ArrayList<String>) staleSources) {
                        style.removeStyleSource(sourceId);
                        this.sourceIds.remove(sourceId);
                    }
                }
                return;
            case 1:
                if (!this.active) {
                    removeAddedLayers();
                    return;
                }
                int totalItems2 = ((RainSnowLayerSet) this.data).items.size();
                idx = this.selectedIndex;
                if (idx >= 0 && idx < totalItems2) {
                    Style style2 = this.style;
                    if (style2 != null) {
                        Set activeSourceIds = new LinkedHashSet<>();
                        Set activeLayerIds = new LinkedHashSet<>();
                        // The selected item and its direct neighbours
                        int current = this.selectedIndex;
                        // With selectedIndex 0 the span is -1 to 1; -1 is not an index of items
                        // and is dropped below, leaving 0 and 1.
                        IntStepSequence range = new IntSpan(current - 1, current + 1, 1);
                        ArrayList indices = new ArrayList<>();
                        Iterator iterator = range.iterator();
                        while (((IntSpanIterator) iterator).hasMore) {
                            Object element = ((IntValueIterator) iterator).next();
                            int index = ((Number) element).intValue();
                            // indicesOf yields the valid positions of items, which filters out
                            // neighbours beyond either end.
                            if (CollectionHelpers.indicesOf(((RainSnowLayerSet) this.data).items).contains(index)) {
                                indices.add(element);
                            }
                        }
                        for (Number number : (ArrayList<Number>) indices) {
                            int layerIndex = number.intValue();
                            RainSnowLayerItem item2 = (RainSnowLayerItem) ((RainSnowLayerSet) this.data).items.get(layerIndex);
                            // Same id scheme as the lightning branch, with RAIN_SNOW prefixes.
                            String id3 = StringConcat.concat("RAIN_SNOW_LAYER_", item2.getLayerKey(), "_", item2.getSourceLayer());
                            String id4 = StringJoin.join("RAIN_SNOW_SOURCE_", item2.getTilesetId());
                            String sourceUrl2 = item2.getTilesetId();
                            if (SourceLookup.find(style2, id4) == null) {
                                HashMap properties2 = new HashMap<>();
                                HashMap volatileProperties2 = new HashMap<>();
                                String url2 = "mapbox://".concat(sourceUrl2);
                                properties2.put("url", new StyleProperty("url", StyleValues.literal(url2)));
                                StyleSourceBase source2 = new TileSetSource(id4);
                                source2.getProperties().putAll(properties2);
                                source2.getVolatileProperties().putAll(volatileProperties2);
                                source2.bindTo(style2);
                                this.sourceIds.add(id4);
                            }
                            boolean isSelected = layerIndex == this.selectedIndex;
                            String sourceLayer2 = item2.getSourceLayer();
                            MapLayer layer2 = LayerLookup.find(style2, id3);
                            if (layer2 == null) {
                                // A missing layer is created with config code 17 and placed below
                                // the rain-snow anchor; an existing one is reused.
                                layer2 = LayerFactory.create(id3, id4, new LayerStyleConfig(sourceLayer2, (byte) 17));
                                LayerPlacement.addBelow(style2, layer2, "yj_weather_rainsnow_anchor");
                                this.layerIds.add(id3);
                            }
                            ((OpacityLayer) layer2).setOpacity(isSelected ? 0.5 : 0.0);
                            // The sets collect every wanted id, including those found rather than
                            // added, so the stale pass keeps them.
                            activeSourceIds.add(id4);
                            activeLayerIds.add(id3);
                        }
                        // Anything recorded but not wanted is stale; moving the selection from 3
                        // to 4 keeps items 3, 4 and 5 and drops item 2's layer, plus its source
                        // unless a kept item uses the same tileset.
                        ArrayList staleSources2 = new ArrayList<>();
                        for (Object sourceId : this.sourceIds) {
                            if (!activeSourceIds.contains((String) sourceId)) {
                                staleSources2.add(sourceId);
                            }
                        }
                        ArrayList staleLayers2 = new ArrayList<>();
                        for (Object layerId : this.layerIds) {
                            if (!activeLayerIds.contains((String) layerId)) {
                                staleLayers2.add(layerId);
                            }
                        }
                        for (String layerId : (ArrayList<String>) staleLayers2) {
                            style2.removeStyleLayer(layerId);
                            this.layerIds.remove(layerId);
                        }
                        for (String sourceId : (ArrayList<String>) staleSources2) {
                            style2.removeStyleSource(sourceId);
                            this.sourceIds.remove(sourceId);
                        }
                    }
                }
                return;
            default:
                if (!this.active) {
                    removeAddedLayers();
                    return;
                }
                // Same steps as the rain and snow branch, with SNOW_DEPTH ids, config code 20 and
                // the snow-depth anchor.
                int totalItems3 = ((SnowDepthLayerSet) this.data).items.size();
                idx = this.selectedIndex;
                if (idx >= 0 && idx < totalItems3) {
                    Style style3 = this.style;
                    if (style3 != null) {
                        Set activeSourceIds2 = new LinkedHashSet<>();
                        Set activeLayerIds2 = new LinkedHashSet<>();
                        // The selected item and its direct neighbours
                        int current2 = this.selectedIndex;
                        // The span runs from one below to one above the selection and is cut to
                        // valid indices next.
                        IntStepSequence range2 = new IntSpan(current2 - 1, current2 + 1, 1);
                        ArrayList indices2 = new ArrayList<>();
                        Iterator iterator2 = range2.iterator();
                        while (((IntSpanIterator) iterator2).hasMore) {
                            Object element2 = ((IntValueIterator) iterator2).next();
                            int index2 = ((Number) element2).intValue();
                            if (CollectionHelpers.indicesOf(((SnowDepthLayerSet) this.data).items).contains(index2)) {
                                indices2.add(element2);
                            }
                        }
                        for (Number number2 : (ArrayList<Number>) indices2) {
                            int layerIndex2 = number2.intValue();
                            SnowDepthLayerItem item3 = (SnowDepthLayerItem) ((SnowDepthLayerSet) this.data).items.get(layerIndex2);
                            String id5 = StringConcat.concat("SNOW_DEPTH_LAYER_", item3.getLayerKey(), "_", item3.getSourceLayer());
                            String id6 = StringJoin.join("SNOW_DEPTH_SOURCE_", item3.getTilesetId());
                            String sourceUrl3 = item3.getTilesetId();
                            // Only sources this controller creates are recorded, so ones already
                            // present stay when this controller cleans up.
                            if (SourceLookup.find(style3, id6) == null) {
                                HashMap properties3 = new HashMap<>();
                                HashMap volatileProperties3 = new HashMap<>();
                                String url3 = "mapbox://".concat(sourceUrl3);
                                properties3.put("url", new StyleProperty("url", StyleValues.literal(url3)));
                                StyleSourceBase source3 = new TileSetSource(id6);
                                source3.getProperties().putAll(properties3);
                                source3.getVolatileProperties().putAll(volatileProperties3);
                                source3.bindTo(style3);
                                this.sourceIds.add(id6);
                            }
                            boolean isSelected2 = layerIndex2 == this.selectedIndex;
                            String sourceLayer3 = item3.getSourceLayer();
                            MapLayer layer3 = LayerLookup.find(style3, id5);
                            if (layer3 == null) {
                                layer3 = LayerFactory.create(id5, id6, new LayerStyleConfig(sourceLayer3, (byte) 20));
                                LayerPlacement.addBelow(style3, layer3, "yj_weather_snowdepth_anchor");
                                this.layerIds.add(id5);
                            }
                            ((OpacityLayer) layer3).setOpacity(isSelected2 ? 0.5 : 0.0);
                            activeSourceIds2.add(id6);
                            activeLayerIds2.add(id5);
                        }
                        // Recorded ids outside the wanted sets are collected before removal, for
                        // the same iteration reason as above.
                        ArrayList staleSources3 = new ArrayList<>();
                        for (Object sourceId : this.sourceIds) {
                            if (!activeSourceIds2.contains((String) sourceId)) {
                                staleSources3.add(sourceId);
                            }
                        }
                        ArrayList staleLayers3 = new ArrayList<>();
                        for (Object layerId : this.layerIds) {
                            if (!activeLayerIds2.contains((String) layerId)) {
                                staleLayers3.add(layerId);
                            }
                        }
                        for (String layerId : (ArrayList<String>) staleLayers3) {
                            style3.removeStyleLayer(layerId);
                            this.layerIds.remove(layerId);
                        }
                        for (String sourceId : (ArrayList<String>) staleSources3) {
                            style3.removeStyleSource(sourceId);
                            this.sourceIds.remove(sourceId);
                        }
                    }
                }
                return;
        }
    }

    @Override // unnamed.MapLayerManager
    public final void onDestroy() {
        // Each kind removes all added layers and sources and clears the selection; style and
        // active keep their values.
        switch (this.kind) {
            case 0:
                removeAddedLayers();
                this.selectedIndex = -1;
                return;
            case 1:
                removeAddedLayers();
                this.selectedIndex = -1;
                return;
            default:
                removeAddedLayers();
                this.selectedIndex = -1;
                return;
        }
    }
}
