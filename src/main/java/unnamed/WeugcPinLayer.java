/*
 * Shows user-report pins on a Mapbox map using GeoJSON sources, a symbol pin layer, two pin
 * images, POI layers, view annotations, and camera and annotation listeners. This content is
 * attached only while the radar mode is WEUGC and the current style's URI equals styleUri.
 * onRadarModeChanged and onStyleChanged track those two conditions and call attachToStyle or
 * detachAnnotations when they change; onDestroy detaches. style holds the last accepted style or
 * null, and detachAnnotations removes everything from it. pins, pendingPins and ownUserId are read
 * at attach time.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import jp.co.weltalin.android.weather.core.radar.RadarMode;
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.ModeController;

public final class WeugcPinLayer implements ModeController {
    public final String styleUri;
    public Style style;
    public final AnnotationController annotationController;
    public final PoiLayerManager weugcSource;
    public final WeugcPinSourceUpdater pinManager;
    public boolean weugcActive;
    public String ownUserId;
    public List pins;
    public List pendingPins;

    public WeugcPinLayer(MapView mapView, String styleUri) {
        this.styleUri = styleUri;
        Context context = mapView.getContext();
        Objects.requireNonNull(context);
        this.weugcSource = new PoiLayerManager(context);
        this.pinManager = new WeugcPinSourceUpdater(context);
        this.ownUserId = "";
        // pins and pendingPins share one immutable empty list until they are replaced, so they
        // must be reassigned rather than added to.
        List empty = Collections.emptyList();
        this.pins = empty;
        this.pendingPins = empty;
        this.annotationController = new AnnotationController(mapView);
    }

    @Override
    public final void onRadarModeChanged(RadarMode radarMode) {
        boolean active;
        if (radarMode == RadarMode.WEUGC) {
            active = true;
        } else {
            active = false;
        }
        // Only transitions have an effect. With no accepted style, the flag is just recorded and
        // onStyleChanged attaches later.
        if (active != this.weugcActive) {
            this.weugcActive = active;
            Style style = this.style;
            if (style != null) {
                if (!this.weugcActive) {
                    this.detachAnnotations();
                } else {
                    this.attachToStyle(style);
                }
            }
        }
    }

    @Override
    public final void onStyleChanged(Style style) {
        // This runs while this.style still holds the previous style, so content is removed from it
        // before the field is replaced.
        this.detachAnnotations();
        // A null style, or one with another URI, leaves style null, so later mode changes attach
        // nothing.
        if (!Objects.equals(style != null ? style.getStyleURI() : null, this.styleUri)) {
            this.style = null;
            return;
        }
        this.style = style;
        if (!this.weugcActive) {
            return;
        }
        this.attachToStyle(style);
    }

    public final void detachAnnotations() {
        AnnotationController annotationController = this.annotationController;
        // The listeners are removed even when no style is held.
        MapView mapView = annotationController.mapView;
        CameraAnimationsPlugin cameraPlugin = CameraAnimationsUtils.getCamera(mapView);
        cameraPlugin.removeCameraCenterChangeListener(annotationController.cameraListener);
        mapView.getViewAnnotationManager().removeOnViewAnnotationUpdatedListener(annotationController.viewAnnotationListener);
        Style style = this.style;
        if (style == null) {
            return;
        }
        // The pin layer is removed before WEUGC_PIN_SOURCE_ID, the source that attachToStyle
        // builds it on.
        this.weugcSource.removeLayers(style);
        StyleExtensions.removeSourceIfPresent(style, "WEUGC_SOURCE");
        StyleExtensions.removeLayerIfPresent(style, "WEUGC_PIN_LAYER_ID");
        StyleExtensions.removeImageIfPresent(style, "WEUGC_PIN_SELECTED_IMAGE_ID");
        StyleExtensions.removeImageIfPresent(style, "WEUGC_PIN_MY_POST_IMAGE_ID");
        StyleExtensions.removeSourceIfPresent(style, "WEUGC_PIN_SOURCE_ID");
        mapView.getViewAnnotationManager().removeAllViewAnnotations();
        LinkedHashMap annotationViews = annotationController.annotationViews;
        // Each annotation view's handle is disposed before the map is cleared.
        for (AnnotationView annotationView : (Collection<AnnotationView>) annotationViews.values()) {
            annotationView.handle.dispose();
        }
        annotationViews.clear();
        annotationController.shownAnnotations.clear();
    }

    public final void attachToStyle(Style style) {
        // read for its side effect on the class's static state only
        int layerFlags = PoiLayerManager.ZERO;
        // addSourceIfAbsent lets repeated attaches reuse sources that already exist.
        StyleExtensions.addSourceIfAbsent(style, new GeoJsonSource.Builder("WEUGC_SOURCE").build());
        StyleExtensions.addSourceIfAbsent(style, new GeoJsonSource.Builder("WEUGC_PIN_SOURCE_ID").build());
        boolean empty = this.pins.isEmpty();
        WeugcPinSourceUpdater pinManager = this.pinManager;
        // Pin data is pushed only when pins is non-empty; an empty list leaves the sources
        // untouched.
        if (!empty) {
            PoiLayerManager.addPoiSource(style, this.pins, this.ownUserId);
            pinManager.updatePinSource(style, this.pins, this.ownUserId);
        }
        List pendingPins = this.pendingPins;
        this.weugcSource.addPoiLayers(style, pendingPins);
        AnnotationController annotationController = this.annotationController;
        // Annotations queued in pendingAnnotations are added once a style is present.
        if (!annotationController.pendingAnnotations.isEmpty()) {
            annotationController.addAnnotations(annotationController.pendingAnnotations);
        }
        ThumbnailLoader2 drawableProvider = pinManager.sourcePlugin;
        // Both drawables are loaded by resource id and converted to bitmaps at their intrinsic
        // size. addOrReplaceImage overwrites any images left from an earlier attach.
        Drawable selected = drawableProvider.resourceDrawable(2131231552);
        Drawable myPost = drawableProvider.resourceDrawable(2131231520);
        StyleExtensions.addOrReplaceImage(style, "WEUGC_PIN_SELECTED_IMAGE_ID", DrawableKt.toBitmap(selected, selected.getIntrinsicWidth(), selected.getIntrinsicHeight(), null));
        StyleExtensions.addOrReplaceImage(style, "WEUGC_PIN_MY_POST_IMAGE_ID", DrawableKt.toBitmap(myPost, myPost.getIntrinsicWidth(), myPost.getIntrinsicHeight(), null));
        SymbolLayer layerSpec = new SymbolLayer("WEUGC_PIN_LAYER_ID", "WEUGC_PIN_SOURCE_ID");
        configurePinLayer(layerSpec);
        // The pin layer is inserted above the layer with the given id.
        StyleExtensions.addLayerAbove(style, layerSpec, "yj_weather_kizashi_poi_anchor");
        MapView mapView = annotationController.mapView;
        // topPadding records the camera's top padding at attach time and is not refreshed until
        // the next attach.
        annotationController.topPadding = mapView.getMapboxMap().getCameraState().getPadding().getTop();
        CameraAnimationsPlugin cameraPlugin = CameraAnimationsUtils.getCamera(mapView);
        // These listeners are removed in detachAnnotations, which runs before every re-attach from
        // onStyleChanged and on every switch out of WEUGC mode.
        cameraPlugin.addCameraCenterChangeListener(annotationController.cameraListener);
        mapView.getViewAnnotationManager().addOnViewAnnotationUpdatedListener(annotationController.viewAnnotationListener);
    }

    @Override
    public final void onDestroy() {
        this.detachAnnotations();
    }

    /** The selected report's pin and the user's own pins, each by its image, newer above older. */
    private static void configurePinLayer(SymbolLayer layer) {
        // A "case" expression: features whose IS_SELECTED property is true get the selected image,
        // and all others get the own-post image.
        Expression.ExpressionBuilder image = new Expression.ExpressionBuilder("case");
        image.addArgument(Expression.get("IS_SELECTED"));
        image.literal("WEUGC_PIN_SELECTED_IMAGE_ID");
        image.literal("WEUGC_PIN_MY_POST_IMAGE_ID");
        layer.iconImage(image.build());
        // SORT_KEY orders drawing. Overlap and placement are switched off as constraints so every
        // pin is drawn even when icons collide, and the bottom anchor puts the icon's bottom edge
        // on the point.
        layer.symbolSortKey(Expression.get("SORT_KEY"));
        layer.iconAllowOverlap(true);
        layer.iconIgnorePlacement(true);
        layer.iconAnchor(IconAnchor.BOTTOM);
    }
}
