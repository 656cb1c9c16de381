/*
 * Draws user posts as icons in a Mapbox style. addPoiSource turns MarkerItems into GeoJSON
 * features carrying ICON_ID, SORT_KEY and IS_SELECTABLE properties. The symbol layer built by
 * addPoiLayers reads those properties, and addPoiLayers also renders the bitmaps the ICON_ID names
 * point to, three per theme. Neither method creates WEUGC_SOURCE, so it must already be in the
 * style. The image names that are added stay in addedLayerIds until removeLayers removes the layer
 * and those images.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PoiLayerManager {
    public static final int ZERO;
    /**
     * Holds 365 days in milliseconds, 31,536,000,000, which is added to the sort key of the
     * caller's own posts.
     */
    public static final long CACHE_DURATION;
    public final ThumbnailLoader2 iconRenderer;
    /**
     * Holds the image names registered by addPoiLayers, not layer ids. A repeated call appends the
     * same names again; removeLayers empties the list.
     */
    public final ArrayList addedLayerIds;

    static {
        ZERO = 0;
        CACHE_DURATION = TimeUnit.DAYS.toMillis(365);
    }

    public PoiLayerManager(Context context) {
        ThumbnailLoader2 loader4 = new ThumbnailLoader2(context);

        ArrayList arrayList = new ArrayList();

        this.iconRenderer = loader4;
        this.addedLayerIds = arrayList;
    }

    /**
     * Replaces the features of the existing WEUGC_SOURCE. ownUserId is compared with each item's
     * userId. If the source is missing or is not GeoJSON, it returns without change.
     */
    public static void addPoiSource(Style style, List items, String ownUserId) {
        GeoJsonSource geoJsonSource;
        Source styleSource;

        // Each getClass() call throws NullPointerException for a null argument before the style is
        // read.
        style.getClass();
        items.getClass();
        ownUserId.getClass();

        styleSource = StyleExtensions.getSource(style, "WEUGC_SOURCE");

        if (styleSource instanceof GeoJsonSource) {
            geoJsonSource = (GeoJsonSource)styleSource;
        } else {
            geoJsonSource = null;
        }

        if (geoJsonSource == null) {
            return;
        }

        // Initial capacity is the list size.
        int newCapacity = items.size();
        ArrayList<Feature> list = new ArrayList<>(newCapacity);

        for (MarkerItem item : (List<MarkerItem>) items) {
            String userId = item.userId;
            String comment = item.comment;
            String iconId = item.iconId;
            String thumbUrl = item.imageUrl;
            String fallbackIconId = item.fallbackIconId;
            // ownUserId is non-null here, so an item with a null userId is not treated as the
            // caller's own.
            boolean isOwnPost = Objects.equals(userId, ownUserId);

            long sortTime = item.postedAt;

            // The caller's own posts are pushed a year ahead so they sort above the rest.
            if (isOwnPost) {
                sortTime = sortTime + CACHE_DURATION;
            }

            long toSortKey = sortTime;

            String iconName;
            // An image outranks a comment when the icon variant is chosen, and an empty iconId
            // falls back to fallbackIconId. For example, a non-empty imageUrl with an empty iconId
            // and fallbackIconId "a" gives POI_WITH_IMAGE_a. imageUrl, comment and iconId must be
            // non-null.
            if (thumbUrl.length() > 0) {
                if (iconId.length() == 0) {
                    iconId = fallbackIconId;
                }
                // The prefixes match the names addPoiLayers registers, so an ICON_ID names an
                // existing image only if that theme id was rendered.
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

            Point point = item.location;

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("SORT_KEY", Long.valueOf(toSortKey));
            // A post is selectable when it is the caller's own or has a comment or an image; a
            // plain post from another user is not.
            jsonObject.addProperty("IS_SELECTABLE",
                    Boolean.valueOf(Objects.equals(item.userId, ownUserId) || comment.length() > 0 || thumbUrl.length() > 0));
            jsonObject.addProperty("ICON_ID", iconName);
            Feature feature = Feature.fromGeometry(point, jsonObject, item.id);

            list.add(feature);
        }

        FeatureCollection fc = FeatureCollection.fromFeatures(list);
        fc.getClass();
        // The collection replaces every feature of the source, so an empty items list clears the
        // markers.
        geoJsonSource.featureCollection(fc);
    }

    public final void addPoiLayers(Style style, List items) {
        ThumbnailLoader2 renderer = this.iconRenderer;
        int dimen = renderer.iconSize;

        style.getClass();
        items.getClass();

        // An empty list returns before any image or the symbol layer is added.
        if (items.isEmpty()) {
            return;
        }

        HashSet set = new HashSet();
        ArrayList uniqueThemes = new ArrayList();

        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            Object item = itemIterator.next();
            String id = ((ThemeEntry)item).getId();

            // HashSet.add returns false for an id already seen, so only the first theme with each
            // id is rendered.
            if (set.add(id)) {
                uniqueThemes.add(item);
            }
        }

        Iterator iterator = uniqueThemes.iterator();

        while (iterator.hasNext()) {
            Drawable[] layerDrawables2 = new Drawable[4];
            Drawable[] layerDrawables = new Drawable[4];

            ThemeEntry theme = (ThemeEntry) iterator.next();

            String withImage = "POI_WITH_IMAGE_" + theme.getId();

            // The with-image icon stacks four drawables: a resource background, the theme image, a
            // second resource and the theme icon. Only layer 1, the theme image, is resized to an
            // iconSize square.
            layerDrawables[0] = renderer.resourceDrawable(2131231525);
            layerDrawables[1] = renderer.imageDrawable(theme.getImage());
            layerDrawables[2] = renderer.resourceDrawable(2131231526);
            layerDrawables[3] = renderer.iconDrawable(theme.getIcon());

            LayerDrawable layers = ThumbnailLoader2.layered(layerDrawables);
            layers.setLayerSize(1, dimen, dimen);

            // Each bitmap takes the layered drawable's intrinsic width and height and is stored in
            // the style under the name built above.
            StyleExtensions.addOrReplaceImage(style, withImage, DrawableKt.toBitmap(layers, layers.getIntrinsicWidth(), layers.getIntrinsicHeight(), null));
            ArrayList addedIds = this.addedLayerIds;
            addedIds.add(withImage);

            String withComment = "POI_WITH_COMMENT_" + theme.getId();

            layerDrawables2[0] = renderer.resourceDrawable(2131231525);
            layerDrawables2[1] = renderer.imageDrawable(theme.getImage());
            // This icon differs from the with-image icon only in this third resource, and here
            // layers 1 and 2 are both resized to iconSize.
            layerDrawables2[2] = renderer.resourceDrawable(2131231523);
            layerDrawables2[3] = renderer.iconDrawable(theme.getIcon());

            LayerDrawable layers2 = ThumbnailLoader2.layered(layerDrawables2);

            for (int layerIndex = 1; layerIndex <= 2; layerIndex++) {
                layers2.setLayerSize(layerIndex, dimen, dimen);
            }

            StyleExtensions.addOrReplaceImage(style, withComment, DrawableKt.toBitmap(layers2, layers2.getIntrinsicWidth(), layers2.getIntrinsicHeight(), null));
            addedIds.add(withComment);

            String withoutComment = "POI_WITHOUT_COMMENT_" + theme.getId();

            // The without-comment icon has only the theme image under one resource drawable, with
            // no resizing.
            LayerDrawable layers3 = ThumbnailLoader2.layered(renderer.imageDrawable(theme.getImage()), renderer.resourceDrawable(2131231523));
            StyleExtensions.addOrReplaceImage(style, withoutComment, DrawableKt.toBitmap(layers3, layers3.getIntrinsicWidth(), layers3.getIntrinsicHeight(), null));
            addedIds.add(withoutComment);
        }

        SymbolLayer symbolLayer = new SymbolLayer("WEUGC_LAYER", "WEUGC_SOURCE");

        // Sort key and icon name are read per feature from the SORT_KEY and ICON_ID properties
        // that addPoiSource writes. Overlap is allowed, other symbols' placement is ignored, and
        // icons are anchored at their bottom edge.
        symbolLayer.symbolSortKey(Expression.get("SORT_KEY"));
        symbolLayer.iconAllowOverlap(true);
        symbolLayer.iconIgnorePlacement(true);
        symbolLayer.iconAnchor(IconAnchor.BOTTOM);
        symbolLayer.iconImage(Expression.get("ICON_ID"));

        StyleExtensions.addLayerBelow(style, symbolLayer, "yj_weather_kizashi_poi_anchor");
    }

    public final void removeLayers(Style style) {
        style.getClass();
        // The layer is removed first, then each recorded image; clearing the list afterwards lets
        // a later addPoiLayers start from an empty record.
        StyleExtensions.removeLayerIfPresent(style, "WEUGC_LAYER");

        ArrayList addedIds = this.addedLayerIds;
        Iterator iterator = ((ArrayList<String>) addedIds).iterator();

        while(iterator.hasNext()) {
            String id = (String)iterator.next();

            StyleExtensions.removeImageIfPresent(style, id);
        }

        addedIds.clear();
    }
}
