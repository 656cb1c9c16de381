package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.HandlerThread;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the WEUGC source and layer and the icon images built for them. Ids of added images are
 * kept so removeLayers can delete them.
 */
public final class PoiLayerManager {
    public static final int ZERO;
    public static final long CACHE_DURATION;
    public final ThumbnailLoader2 iconRenderer;
    public final ArrayList addedLayerIds;

    static {
        ZERO = 0;
        DeepLinkRouter router = DurationUtil.companion;
        // 365 days. Used as the offset that lifts the caller's own posts in the sort order.
        CACHE_DURATION = CoreFunctions.toLongDuration(365, DurationUnit.DAYS);
    }

    public PoiLayerManager(Context context) {
        ThumbnailLoader2 loader4 = new ThumbnailLoader2(context);

        ArrayList arrayList = new ArrayList();

        this.iconRenderer = loader4;
        this.addedLayerIds = arrayList;
    }

    /**
     * Replaces the features of the existing WEUGC_SOURCE. sourceId is compared with each item's
     * userId. If the source is missing or is not GeoJSON, it returns without change.
     */
    public static void addPoiSource(Style style, List items, String sourceId) {
        GeoJsonSource src;
        StyleSource src2;

        style.getClass();
        items.getClass();
        sourceId.getClass();

        src2 = StyleSourceUtils.createStyleSource(style, "WEUGC_SOURCE");

        if (src2 instanceof GeoJsonSource) {
            src = (GeoJsonSource)src2;
        } else {
            MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = " + "WEUGC_SOURCE" + " is not requested type in getSourceAs.");
            src = null;
        }

        if (src == null) {
            return;
        }

        // Initial capacity is the list size, or 10 as the fallback.
        int newCapacity = CollectionUtils2.sizeOrDefault(items, 10);
        ArrayList<Feature> list = new ArrayList<>(newCapacity);

        for (MarkerItem item : (List<MarkerItem>) items) {
            String userId = item.userId;
            String comment = item.comment;
            String iconId = item.iconId;
            String thumbUrl = item.imageUrl;
            String fallbackIconId = item.fallbackIconId;
            boolean isSameSource = CoreFunctions.areEqual(userId, sourceId);

            AnnounceTime source = item.postedAt;

            // The caller's own posts are pushed a year ahead so they sort above the rest.
            if (isSameSource) {
                source = DateUtil.plus(source, CACHE_DURATION);
            }

            long toSortKey = DateUtil.toEpochMillis(source);

            // Icon names must match the image ids registered by addPoiLayers. An image takes
            // precedence over a comment, and an empty iconId falls back to fallbackIconId.
            String iconName;
            if (thumbUrl.length() > 0) {
                if (iconId.length() == 0) {
                    iconId = fallbackIconId;
                }
                iconName = "POI_WITH_IMAGE_" + iconId;
            } else if (comment.length() > 0) {
                if (iconId.length() == 0) {
                    iconId = fallbackIconId;
                }
                iconName = "POI_WITH_COMMENT_" + iconId;
            } else {
                if (iconId.length() == 0) {
                    iconId = fallbackIconId;
                }
                iconName = "POI_WITHOUT_COMMENT_" + iconId;
            }

            Point point = GeoJsonConverter.toPoint(item.location);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("SORT_KEY", Long.valueOf(toSortKey));
            // A marker is selectable if it is the caller's own, or if it has a comment or an
            // image.
            jsonObject.addProperty("IS_SELECTABLE",
                    Boolean.valueOf(CoreFunctions.areEqual(item.userId, sourceId) || comment.length() > 0 || thumbUrl.length() > 0));
            jsonObject.addProperty("ICON_ID", iconName);
            Feature feature = Feature.fromGeometry(point, jsonObject, item.id);

            list.add(feature);
        }

        FeatureCollection fc = FeatureCollection.fromFeatures(list);
        fc.getClass();
        HandlerThread workerThread = GeoJsonSource.workerThread;
        // Replaces every feature in the source at once.
        src.setFeatures(fc, "");
    }

    /**
     * Registers three image variants per unique theme id, then adds the symbol layer. An empty
     * list adds nothing, not even the layer.
     */
    public final void addPoiLayers(Style style, List items) {
        ThumbnailLoader2 renderer = this.iconRenderer;
        int dimen = renderer.iconSize;

        style.getClass();
        items.getClass();

        if (items.isEmpty()) {
            return;
        }

        // Deduplicates by id, keeping the first entry and the original order.
        HashSet set = new HashSet();
        ArrayList arrayList = new ArrayList();

        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            Object item = itemIterator.next();
            String id = ((ThemeEntry)item).getId();

            if (set.add(id)) {
                arrayList.add(item);
            }
        }

        Iterator iterator = arrayList.iterator();

        while (iterator.hasNext()) {
            Drawable[] layerDrawables2 = new Drawable[4];
            Drawable[] layerDrawables = new Drawable[4];

            ThemeEntry next2 = (ThemeEntry) iterator.next();

            String comment = StringBuilders.concat("POI_WITH_IMAGE_", next2.getId());

            layerDrawables[0] = renderer.resourceDrawable(2131231525);
            layerDrawables[1] = renderer.imageDrawable(next2.getImage());
            layerDrawables[2] = renderer.resourceDrawable(2131231526);
            layerDrawables[3] = renderer.iconDrawable(next2.getIcon());

            LayerDrawable layers = ThumbnailLoader2.layered(layerDrawables);
            // Only layer 1, the image, is sized to the icon dimension.
            layers.setLayerSize(1, dimen, dimen);

            CommonUtils2.addOrReplaceImage(style, comment, DrawableUtils.toBitmap(layers));
            ArrayList addedIds = this.addedLayerIds;
            addedIds.add(comment);

            String layerConfigs = StringBuilders.concat("POI_WITH_COMMENT_", next2.getId());

            layerDrawables2[0] = renderer.resourceDrawable(2131231525);
            layerDrawables2[1] = renderer.imageDrawable(next2.getImage());
            layerDrawables2[2] = renderer.resourceDrawable(2131231523);
            layerDrawables2[3] = renderer.iconDrawable(next2.getIcon());

            LayerDrawable layers2 = ThumbnailLoader2.layered(layerDrawables2);

            // Range 1 to 2, so layers 1 and 2 are both resized.
            Iterator iterator2 = new IntProgressionRange(1, 2, 1).iterator();
            while (((HasNextCheck) iterator2).hasNext) {
                layers2.setLayerSize(((IntIterator) iterator2).nextInt(), dimen, dimen);
            }

            CommonUtils2.addOrReplaceImage(style, layerConfigs, DrawableUtils.toBitmap(layers2));
            addedIds.add(layerConfigs);

            String withoutComment = StringBuilders.concat("POI_WITHOUT_COMMENT_", next2.getId());

            // This variant stacks only the image and one resource.
            CommonUtils2.addOrReplaceImage(style, withoutComment, DrawableUtils.toBitmap(
                    ThumbnailLoader2.layered(renderer.imageDrawable(next2.getImage()), renderer.resourceDrawable(2131231523))));
            addedIds.add(withoutComment);
        }

        // Sort key and icon come from the SORT_KEY and ICON_ID feature properties set in
        // addPoiSource.
        SymbolLayer symbolLayer = new SymbolLayer("WEUGC_LAYER", "WEUGC_SOURCE");

        symbolLayer.setSortKey(StyleExpressions.get("SORT_KEY"));
        symbolLayer.allowOverlap();
        symbolLayer.ignorePlacement();
        symbolLayer.setIconAnchor(Overlap.ALWAYS);
        symbolLayer.setIconImage(StyleExpressions.get("ICON_ID"));

        // The layer is inserted below the named anchor layer.
        CommonUtils2.addLayerBelow(style, symbolLayer, "yj_weather_kizashi_poi_anchor");
    }

    /**
     * Removes the layer and every registered image, then clears the list, so a repeat call removes
     * no images.
     */
    public final void removeLayers(Style style) {
        style.getClass();
        CommonUtils2.removeLayerIfPresent(style, "WEUGC_LAYER");

        ArrayList addedIds = this.addedLayerIds;
        Iterator iterator = ((ArrayList<String>) addedIds).iterator();

        while(iterator.hasNext()) {
            String id = (String)iterator.next();

            CommonUtils2.removeImageIfPresent(style, id);
        }

        addedIds.clear();
    }
}
