package unnamed;

import android.content.Context;

import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shows the WEUGC pins and view annotations only while both hold: the loaded style has the URI
 * given at construction, and the current message type is WEUGC.
 */
public final class WeugcPinLayer implements MapLayerManager {
    public final String styleUri;
    public Style style;
    public final AnnotationController annotationController;
    public final PoiLayerManager weugcSource;
    public final WeugcPinSourceUpdater pinManager;
    public boolean weugcActive;
    public String weatherText;
    public List pins;
    public List pendingPins;

    public WeugcPinLayer(MapView mapView, String str) {
        this.styleUri = str;
        Context context = mapView.getContext();
        Objects.requireNonNull(context);
        this.weugcSource = new PoiLayerManager(context);
        this.pinManager = new WeugcPinSourceUpdater(context);
        this.weatherText = "";
        EmptyList empty = EmptyList.INSTANCE;
        this.pins = empty;
        this.pendingPins = empty;
        this.annotationController = new AnnotationController(mapView);
    }

    @Override // unnamed.MapLayerManager
    public final void onThemeChanged(MessageType messageType) {
        boolean z;
        if (messageType == MessageType.WEUGC) {
            z = true;
        } else {
            z = false;
        }
        // Acts only when the active state flips. With no matching style loaded, only the flag is
        // stored, and onStyleLoaded applies it later.
        if (z != this.weugcActive) {
            this.weugcActive = z;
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

    @Override // unnamed.MapLayerManager
    public final void onStyleLoaded(Style style) {
        // Runs while this.style still holds the previous style, so the old sources, layers and
        // images are removed from it before it is replaced.
        this.detachAnnotations();
        // A style with another URI, or a null style, leaves this.style null; later theme changes
        // then change nothing on the map.
        if (!RuntimeChecks.areEqual(style != null ? style.getStyleURI() : null, this.styleUri)) {
            this.style = null;
            return;
        }
        this.style = style;
        if (!this.weugcActive) {
            return;
        }
        this.attachToStyle(style);
    }

    /**
     * Undoes attachToStyle. The camera and view-annotation listeners are removed even when no
     * style is held, so a repeat call is harmless.
     */
    public final void detachAnnotations() {
        AnnotationController annotationController = this.annotationController;
        MapView mapView = annotationController.mapView;
        CameraPlugin cameraPlugin = CommonUtils2.getCameraPlugin(mapView);
        CameraChangeListener cameraListener = annotationController.cameraListener;
        ((CameraPluginImpl) cameraPlugin).listeners.remove(cameraListener);
        mapView.getViewAnnotationManager().removeOnViewAnnotationUpdatedListener(annotationController.viewAnnotationListener);
        Style style = this.style;
        if (style == null) {
            return;
        }
        // Layers go before the sources they read, since Mapbox does not remove a source that a
        // layer still uses.
        this.weugcSource.removeLayers(style);
        CommonUtils2.removeSourceIfPresent(style, "WEUGC_SOURCE");
        CommonUtils2.removeLayerIfPresent(style, "WEUGC_PIN_LAYER_ID");
        CommonUtils2.removeImageIfPresent(style, "WEUGC_PIN_SELECTED_IMAGE_ID");
        CommonUtils2.removeImageIfPresent(style, "WEUGC_PIN_MY_POST_IMAGE_ID");
        CommonUtils2.removeSourceIfPresent(style, "WEUGC_PIN_SOURCE_ID");
        mapView.getViewAnnotationManager().removeAllViewAnnotations();
        LinkedHashMap annotationViews = annotationController.annotationViews;
        // Each annotation view's handle is disposed before the maps are cleared, so no handle is
        // left undisposed.
        for (AnnotationView annotationView : (Collection<AnnotationView>) annotationViews.values()) {
            Disposables.dispose(annotationView.handle);
        }
        annotationViews.clear();
        annotationController.shownAnnotations.clear();
    }

    /**
     * Adds sources, pins, images, the pin layer and the listeners to a style. Call it only with
     * the style that matches styleUri.
     */
    public final void attachToStyle(Style style) {
        // read for its side effect on the class's static state only
        int layerFlags = PoiLayerManager.DEFAULT_FLAGS;
        // Sources are added only if absent, so attaching again does not duplicate them.
        CommonUtils2.addSourceIfAbsent(style, new RetrofitClient("WEUGC_SOURCE").newBody());
        CommonUtils2.addSourceIfAbsent(style, new RetrofitClient("WEUGC_PIN_SOURCE_ID").newBody());
        boolean empty = this.pins.isEmpty();
        WeugcPinSourceUpdater pinManager = this.pinManager;
        // Empty pins push no data, so the pin source stays as it was created.
        if (!empty) {
            PoiLayerManager.addPoiSource(style, this.pins, this.weatherText);
            pinManager.updatePinSource(style, this.pins, this.weatherText);
        }
        List pendingPins = this.pendingPins;
        this.weugcSource.addPoiLayers(style, pendingPins);
        AnnotationController annotationController = this.annotationController;
        if (!annotationController.pendingAnnotations.isEmpty()) {
            annotationController.addAnnotations(annotationController.pendingAnnotations);
        }
        DrawableProvider drawableProvider = pinManager.drawableProvider;
        // Both images are registered before the layer that displays the pins is added.
        CommonUtils2.addOrReplaceImage(style, "WEUGC_PIN_SELECTED_IMAGE_ID", BitmapUtils.toBitmap(drawableProvider.loadProviderDrawable(2131231552)));
        CommonUtils2.addOrReplaceImage(style, "WEUGC_PIN_MY_POST_IMAGE_ID", BitmapUtils.toBitmap(drawableProvider.loadProviderDrawable(2131231520)));
        PinLayerConfigurator configurator = new PinLayerConfigurator(pinManager);
        LayerSpec layerSpec = new LayerSpec("WEUGC_PIN_LAYER_ID", "WEUGC_PIN_SOURCE_ID");
        configurator.invoke(layerSpec);
        // The pin layer is placed above the layer with id yj_weather_kizashi_poi_anchor.
        CommonUtils2.addLayerAbove(style, layerSpec, "yj_weather_kizashi_poi_anchor");
        MapView mapView = annotationController.mapView;
        // Top padding is captured before the camera listener is attached.
        annotationController.topPadding = mapView.getMapboxMap().getCameraState().getPadding().getTop();
        CameraPlugin cameraPlugin = CommonUtils2.getCameraPlugin(mapView);
        CameraChangeListener cameraListener = annotationController.cameraListener;
        ((CameraPluginImpl) cameraPlugin).listeners.add(cameraListener);
        mapView.getViewAnnotationManager().addOnViewAnnotationUpdatedListener(annotationController.viewAnnotationListener);
    }

    @Override // unnamed.MapLayerManager
    public final void onDestroy() {
        this.detachAnnotations();
    }
}
