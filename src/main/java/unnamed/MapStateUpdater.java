/*
 * Updates the radar map from state values. Each instance is a two-argument suspend lambda whose
 * variant byte, from 0 to 12, fixes which input type it accepts and which part of
 * RadarMapController it updates. invoke casts the input to that type, has create build a fresh
 * copy that holds the input in value, and runs that copy's invokeSuspend at once, returning Unit.
 * invokeSuspend then compares the input with what the controller already shows. In most branches
 * it acts only on a change, updating frame layers, style and zoom limits, camera, padding and
 * gesture focus, markers, the selected point, overlays or wind data.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.maps.CameraBoundsOptions;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.Style;
import com.mapbox.maps.TransitionOptions;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;

/**
 * Applies one kind of collected state to the radar map; {@code variant} selects which kind.
 */
public final class MapStateUpdater extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Input captured by create for invokeSuspend; its runtime type depends on variant.
     */
    public Object value;
    /**
     * Chooses the branch in create, invoke and invokeSuspend. Values outside 0 to 11 fall to the
     * default branch, which handles BoundsTarget.
     */
    public final byte variant;
    public final RadarMapController viewModel;

    /**
     * The 2 matches the two arguments invoke takes: the input and the continuation.
     */
    public MapStateUpdater(RadarMapController radarMapController, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = radarMapController;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // Each branch builds a new instance with the same controller and variant, so the input for
        // this call is stored apart from the receiving instance. Any variant beyond 11 becomes 12.
        switch (this.variant) {
            case 0: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 0);
                updater.value = input;
                return updater;
            }
            case 1: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 1);
                updater.value = input;
                return updater;
            }
            case 2: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 2);
                updater.value = input;
                return updater;
            }
            case 3: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 3);
                updater.value = input;
                return updater;
            }
            case 4: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 4);
                updater.value = input;
                return updater;
            }
            case 5: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 5);
                updater.value = input;
                return updater;
            }
            case 6: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 6);
                updater.value = input;
                return updater;
            }
            case 7: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 7);
                updater.value = input;
                return updater;
            }
            case 8: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 8);
                updater.value = input;
                return updater;
            }
            case 9: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 9);
                updater.value = input;
                return updater;
            }
            case 10: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 10);
                updater.value = input;
                return updater;
            }
            case 11: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 11);
                updater.value = input;
                return updater;
            }
            default: {
                MapStateUpdater updater = new MapStateUpdater(this.viewModel, continuation, (byte) 12);
                updater.value = input;
                return updater;
            }
        }
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        Unit unit = Unit.INSTANCE;
        // Every branch casts first, so an input of the wrong type fails with ClassCastException
        // before any map work. Variants 7 and 8 both accept a String and differ only by variant.
        switch (this.variant) {
            case 0:
                ((MapStateUpdater) create((RainSnowLayerSet) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((MapStateUpdater) create((CameraStateTarget) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((MapStateUpdater) create((MessageType) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((MapStateUpdater) create((CameraUpdateTarget) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((MapStateUpdater) create((MapPadding) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((MapStateUpdater) create((List) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((MapStateUpdater) create((RainLayerSet) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                ((MapStateUpdater) create((String) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 8:
                ((MapStateUpdater) create((String) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 9:
                ((MapStateUpdater) create((TyphoonState) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 10:
                ((MapStateUpdater) create((ItemsState) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 11:
                ((MapStateUpdater) create((WindField) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((MapStateUpdater) create((BoundsTarget) input, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Object argument = this.value;
        RadarMapController radarMapController = this.viewModel;
        switch (this.variant) {
            // Rain/snow sets go to the satellite layer. A null set or one equal to the current set
            // is ignored; otherwise the old frames are cleared. The frame at currentIndex +
            // frameOffset is then shown if it is in range. For example, currentIndex 5 with
            // frameOffset -2 shows frame 3 when the set has at least 4 frames. An out-of-range
            // index leaves the layer cleared, with no new frame shown.
            case 0: {
                RainSnowLayerSet rainSnowLayerSet = (RainSnowLayerSet) argument;
                // The resumed result goes through throwOnFailure before any map work, as it does
                // in every branch.
                AdUtils.throwOnFailure(result);
                if (rainSnowLayerSet != null) {
                    FrameLayerController satelliteLayer = radarMapController.satelliteLayer;
                    if (!LangUtils.areEqual((RainSnowLayerSet) satelliteLayer.layerSet, rainSnowLayerSet)) {
                        satelliteLayer.clearFrames();
                        satelliteLayer.layerSet = rainSnowLayerSet;
                        int index = rainSnowLayerSet.currentIndex + satelliteLayer.frameOffset;
                        if (index >= 0 && index < rainSnowLayerSet.frames.size()) {
                            satelliteLayer.frameIndex = index;
                            satelliteLayer.showFrame();
                        }
                    }
                }
                return unit;
            }
            // Same steps as variant 0, applied to the typhoon layer with a CameraStateTarget.
            case 1: {
                CameraStateTarget cameraStateTarget = (CameraStateTarget) argument;
                AdUtils.throwOnFailure(result);
                if (cameraStateTarget != null) {
                    FrameLayerController typhoonLayer = radarMapController.typhoonLayer;
                    if (!LangUtils.areEqual((CameraStateTarget) typhoonLayer.layerSet, cameraStateTarget)) {
                        typhoonLayer.clearFrames();
                        typhoonLayer.layerSet = cameraStateTarget;
                        int index = cameraStateTarget.currentIndex + typhoonLayer.frameOffset;
                        if (index >= 0 && index < cameraStateTarget.frames.size()) {
                            typhoonLayer.frameIndex = index;
                            typhoonLayer.showFrame();
                        }
                    }
                }
                return unit;
            }
            // Switches the map to a message type. Only ordinals 0 to 8 are handled; any other
            // ordinal goes to throwUnsupportedOperation.
            case 2: {
                MessageType messageType = (MessageType) argument;
                AdUtils.throwOnFailure(result);
                List list = RadarMapController.STATIC_LIST;
                Iterable iterable = radarMapController.overlays;
                MapboxMap mapboxMap = radarMapController.mapboxMap;
                switch (messageType.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        int typeOrdinal = messageType.ordinal();
                        // Ordinal 6 selects the weugc click handlers, 8 the tsunami handlers, and
                        // every other handled ordinal the area handlers.
                        radarMapController.activeClickHandlers = typeOrdinal != 6 ? typeOrdinal != 8 ? radarMapController.areaClickHandlers : radarMapController.tsunamiClickHandlers : radarMapController.weugcClickHandlers;
                        int ordinal = messageType.ordinal();
                        double maxZoom;
                        // Ordinals 6, 7 and 8 cap zoom at 13; the others cap it at 15.
                        if (ordinal != 6 && ordinal != 7 && ordinal != 8) {
                            maxZoom = 15.0d;
                        } else {
                            maxZoom = 13.0d;
                        }
                        // Bounds are changed only when the cap changes. If the camera is deeper
                        // than the new cap, for example zoom 14.2 when the cap becomes 13, it
                        // first eases to zoom 13 and the bounds options go to the animation-end
                        // listener. Otherwise the bounds are set directly.
                        if (mapboxMap.getBounds().getMaxZoom() != maxZoom) {
                            CameraBoundsOptions boundsOptions = new CameraBoundsOptions.Builder().maxZoom(maxZoom).build();
                            if (maxZoom < mapboxMap.getCameraState().getZoom()) {
                                CameraOptions zoomOptions = new CameraOptions.Builder().zoom(maxZoom).build();
                                zoomOptions.getClass();
                                CommonUtils2.easeTo(mapboxMap, zoomOptions, null, new AnimationEndListener3(radarMapController, boundsOptions, (byte) 3), 2);
                            } else {
                                boundsOptions.getClass();
                                mapboxMap.setBounds(boundsOptions);
                            }
                        }
                        // For TYPHOON, a further task is launched in the activity's lifecycle
                        // scope, but only once the timeline view model reports initialized.
                        if (messageType == MessageType.TYPHOON && ((PreferenceViewModel) radarMapController.timelineViewModelLazy.getValue()).initialized) {
                            BuildersKt.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(radarMapController.activity.getLifecycleOwner()), null, null, new CoroutineTask7((byte) 4, null, radarMapController), 3);
                        }
                        // TYPHOON uses its own fixed style URL; every other type uses the
                        // controller's styleUrl.
                        String str = radarMapController.styleUrl;
                        if (messageType == MessageType.TYPHOON) {
                            str = "mapbox://styles/example-owner/STYLE_ID";
                        }
                        Style style = radarMapController.style;
                        // When the loaded style already has the target URI, only layer visibility
                        // changes and listeners get onTypeChanged; no reload happens. A null
                        // current style is skipped in this branch.
                        if (LangUtils.areEqual(style != null ? style.getStyleURI() : null, str)) {
                            Style currentStyle = radarMapController.style;
                            if (currentStyle != null) {
                                RadarMapController.applyLayerVisibility(currentStyle, messageType);
                                Iterator listeners = iterable.iterator();
                                while (listeners.hasNext()) {
                                    ((MapStyleListener) listeners.next()).onTypeChanged(messageType);
                                }
                            }
                        } else {
                            // The style reference is cleared before loading, so branches that
                            // check radarMapController.style, such as the marker update, skip
                            // their work until a new style is assigned. Each listener gets
                            // onStyleChanged(null) first, then onTypeChanged.
                            radarMapController.style = null;
                            Iterator listeners = iterable.iterator();
                            while (listeners.hasNext()) {
                                MapStyleListener mapStyleListener = (MapStyleListener) listeners.next();
                                mapStyleListener.onStyleChanged(null);
                                mapStyleListener.onTypeChanged(messageType);
                            }
                            // The load request carries transition options with placement
                            // transitions turned off, and the style DSL counter goes up once per
                            // load.
                            StyleLoadRequest styleLoadRequest = new StyleLoadRequest(str);
                            TransitionOptions.Builder builder = new TransitionOptions.Builder();
                            builder.enablePlacementTransitions(Boolean.FALSE);
                            TransitionOptions transitionOptions = builder.build();
                            transitionOptions.getClass();
                            styleLoadRequest.transitionOptions = transitionOptions;
                            StyleDslTelemetry.STYLE_DSL_EVENT.increment();
                            mapboxMap.loadStyle(new ComponentContainer(styleLoadRequest), new RadarStyleLoadedListener(radarMapController, messageType));
                        }
                        return unit;
                    default:
                        ThrowHelper.throwUnsupportedOperation();
                        return null;
                }
            }
            case 3: {
                // The camera moves only when the target differs from the current state. A null
                // center or zoom counts as matching, so a target with both null does nothing. Zoom
                // is compared with doubleEquals, and any null part of the target is passed to the
                // camera options as null.
                CameraUpdateTarget cameraUpdateTarget = (CameraUpdateTarget) argument;
                AdUtils.throwOnFailure(result);
                MapboxMap mapboxMap = radarMapController.mapboxMap;
                MapCameraState cameraState = GeoJsonConverter.toCameraState(mapboxMap.getCameraState());
                cameraUpdateTarget.getClass();
                Double zoom = cameraUpdateTarget.zoom;
                LatLng center = cameraUpdateTarget.center;
                if ((center == null || center.equals(cameraState.center)) && (zoom == null || LangUtils.doubleEquals(zoom, cameraState.zoom))) {
                    return unit;
                }
                CameraOptions cameraOptions = new CameraOptions.Builder().center(center != null ? GeoJsonConverter.toPoint(center) : null).zoom(zoom).build();
                cameraOptions.getClass();
                mapboxMap.setCamera(cameraOptions);
                return unit;
            }
            case 4: {
                // Applies screen padding to the camera, then moves the gesture screen coordinate
                // to the middle of the area inside the padding.
                MapPadding mapPadding = (MapPadding) argument;
                AdUtils.throwOnFailure(result);
                List list = RadarMapController.STATIC_LIST;
                MapboxMap mapboxMap = radarMapController.mapboxMap;
                CameraOptions paddingOptions = new CameraOptions.Builder().padding(GeoJsonConverter.toEdgeInsets(mapPadding)).build();
                paddingOptions.getClass();
                mapboxMap.setCamera(paddingOptions);
                MapView mapView = radarMapController.mapView;
                // Before layout the view size is not final, so the focus update is deferred to a
                // layout change listener with the same padding.
                if (!mapView.isLaidOut() || mapView.isLayoutRequested()) {
                    mapView.addOnLayoutChangeListener(new LayoutChangeListener(radarMapController, mapPadding, (byte) 1));
                } else {
                    // Midpoint inside the padding: width 1080, left 0, right 200 gives centerX =
                    // (1080 - 0 - 200) / 2 + 0 = 440. Height 1920, top 100, bottom 300 gives
                    // centerY = (1920 - 100 - 300) / 2 + 100 = 860. Dividing by 2.0 keeps half
                    // pixels.
                    int width = mapView.getWidth();
                    int left = mapPadding.left;
                    double centerX = (((width - left) - mapPadding.right) / 2.0d) + left;
                    int height = mapView.getHeight();
                    int top = mapPadding.top;
                    double centerY = (((height - top) - mapPadding.bottom) / 2.0d) + top;
                    // The gestures plugin receives a new GestureSettings. Every other argument is
                    // read from the current settings, and the computed coordinate is the only new
                    // value.
                    Initializable plugin = mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
                    plugin.getClass();
                    GestureHandler gestureHandler = (GestureHandler) ((PluginHolder) plugin);
                    GestureSettings gestureSettings = gestureHandler.settings;
                    gestureSettings.getClass();
                    boolean rotateEnabled = gestureSettings.rotateEnabled;
                    boolean pinchToZoomEnabled = gestureSettings.pinchToZoomEnabled;
                    boolean scrollEnabled = gestureSettings.scrollEnabled;
                    boolean simultaneousRotateAndPinchToZoomEnabled = gestureSettings.simultaneousRotateAndPinchToZoomEnabled;
                    boolean pitchEnabled = gestureSettings.pitchEnabled;
                    int scrollMode = gestureSettings.scrollMode;
                    StringBuilders.checkValue(scrollMode);
                    boolean doubleTapToZoomInEnabled = gestureSettings.doubleTapToZoomInEnabled;
                    boolean doubleTouchToZoomOutEnabled = gestureSettings.doubleTouchToZoomOutEnabled;
                    boolean quickZoomEnabled = gestureSettings.quickZoomEnabled;
                    boolean pinchToZoomDecelerationEnabled = gestureSettings.pinchToZoomDecelerationEnabled;
                    boolean rotateDecelerationEnabled = gestureSettings.rotateDecelerationEnabled;
                    boolean scrollDecelerationEnabled = gestureSettings.scrollDecelerationEnabled;
                    boolean increaseRotateThresholdWhenPinchingToZoom = gestureSettings.increaseRotateThresholdWhenPinchingToZoom;
                    boolean increasePinchToZoomThresholdWhenRotating = gestureSettings.increasePinchToZoomThresholdWhenRotating;
                    float zoomAnimationAmount = gestureSettings.zoomAnimationAmount;
                    boolean pinchScrollEnabled = gestureSettings.pinchScrollEnabled;
                    boolean simultaneousRotateAndPinchZoomEnabled = gestureSettings.simultaneousRotateAndPinchZoomEnabled;
                    ScreenCoordinate screenCoordinate = new ScreenCoordinate(centerX, centerY);
                    gestureHandler.settings = new GestureSettings(rotateEnabled, pinchToZoomEnabled, scrollEnabled, simultaneousRotateAndPinchToZoomEnabled, pitchEnabled, scrollMode, doubleTapToZoomInEnabled, doubleTouchToZoomOutEnabled, quickZoomEnabled, screenCoordinate, pinchToZoomDecelerationEnabled, rotateDecelerationEnabled, scrollDecelerationEnabled, increaseRotateThresholdWhenPinchingToZoom, increasePinchToZoomThresholdWhenRotating, zoomAnimationAmount, pinchScrollEnabled, simultaneousRotateAndPinchZoomEnabled);
                }
                return unit;
            }
            case 5: {
                // Marker updates need a loaded style; with none, the list is dropped, not queued.
                // The source must be a GeoJsonSource, or a warning is logged and nothing is set.
                List markers = (List) argument;
                AdUtils.throwOnFailure(result);
                List list = RadarMapController.STATIC_LIST;
                Style style = radarMapController.style;
                if (style != null) {
                    StyleSource source = WeatherUtils.createStyleSource(style, "AREA_MARKER_SOURCE");
                    GeoJsonSource geoJsonSource = null;
                    if (!(source instanceof GeoJsonSource)) {
                        MapboxLogger.logW("StyleSourcePlugin",
                                "Given sourceId = AREA_MARKER_SOURCE is not requested type in getSourceAs.");
                    } else {
                        geoJsonSource = (GeoJsonSource) source;
                    }
                    if (geoJsonSource != null) {
                        // The whole marker list replaces the source data as one feature
                        // collection, with an empty string as the second argument.
                        FeatureCollection featureCollection = RadarMapController.toFeatureCollection(markers);
                        HandlerThread workerThread = GeoJsonSource.workerThread;
                        geoJsonSource.setFeatureCollection(featureCollection, "");
                    }
                }
                return unit;
            }
            case 6: {
                // Same as variant 0, for the weather overlay, with an extra notifyFrameChanged
                // after a frame is shown.
                RainLayerSet rainLayerSet = (RainLayerSet) argument;
                AdUtils.throwOnFailure(result);
                if (rainLayerSet != null) {
                    RainRadarOverlay weatherOverlay = radarMapController.weatherOverlay;
                    if (!LangUtils.areEqual(weatherOverlay.layerSet, rainLayerSet)) {
                        weatherOverlay.clearFrames();
                        weatherOverlay.layerSet = rainLayerSet;
                        int index = rainLayerSet.currentIndex + weatherOverlay.frameOffset;
                        if (index >= 0 && index < rainLayerSet.frames.size()) {
                            weatherOverlay.frameIndex = index;
                            weatherOverlay.showFrame();
                            weatherOverlay.notifyFrameChanged();
                        }
                    }
                }
                return unit;
            }
            case 7: {
                // A null id clears the selected point at once. A non-null id starts a coroutine in
                // the detail view model's scope, so that selection is applied asynchronously.
                String pointId = (String) argument;
                AdUtils.throwOnFailure(result);
                List list = RadarMapController.STATIC_LIST;
                RadarMapViewModel radarMapViewModel = (RadarMapViewModel) radarMapController.detailViewModelLazy.getValue();
                if (pointId == null) {
                    radarMapViewModel.selectedPointFlow.setValue(null);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(radarMapViewModel), null, null, new WidgetCoroutine(radarMapViewModel, pointId, null, (byte) 26), 3);
                }
                return unit;
            }
            case 8: {
                // Rainband data is rebuilt only when the radar JSON text changes.
                String radarJson = (String) argument;
                AdUtils.throwOnFailure(result);
                RainRadarOverlay weatherOverlay = radarMapController.weatherOverlay;
                if (!LangUtils.areEqual(weatherOverlay.radarJson, radarJson)) {
                    weatherOverlay.radarJson = radarJson;
                    weatherOverlay.updateRainbandData();
                }
                return unit;
            }
            case 9: {
                // A null typhoon state is ignored, leaving the current drawing in place. A
                // different state is drawn after the old one is cleared.
                TyphoonState typhoonState = (TyphoonState) argument;
                AdUtils.throwOnFailure(result);
                if (typhoonState != null) {
                    TyphoonStateOverlay radarOverlay = radarMapController.radarOverlay;
                    if (!LangUtils.areEqual(radarOverlay.state, typhoonState)) {
                        radarOverlay.clear();
                        radarOverlay.state = typhoonState;
                        radarOverlay.draw();
                    }
                }
                return unit;
            }
            case 10: {
                // Every existing wind entry is torn down before anything new is built, even when
                // the new state is null.
                ItemsState itemsState = (ItemsState) argument;
                AdUtils.throwOnFailure(result);
                WindLayerController mapCameraController = radarMapController.mapCameraController;
                WindDistributionController windDistributionController = mapCameraController.windLayerManager;
                EnumMap entries = windDistributionController.entries;
                Iterator entryIterator = entries.values().iterator();
                while (entryIterator.hasNext()) {
                    // Each entry gets one final task posted to its handler and has its cache
                    // evicted. Its thread then stops with quitSafely, which lets messages already
                    // due, such as that posted task, run before the looper ends.
                    RouteMapEntry entry = (RouteMapEntry) entryIterator.next();
                    ((Handler) entry.handlerLazy.getValue()).post(new TaskRunnable(entry, (byte) 21));
                    ((EntryCache) entry.cacheHolder.cache).evictAll();
                    entry.handlerThread.quitSafely();
                }
                entries.clear();
                // With a state, bounds and an initial latitude are derived from its data, and one
                // entry is created per RouteKind. Each entry's thread is started before its lazy
                // handler is read, and an initial task is posted to it. A null state leaves the
                // map empty.
                if (itemsState != null) {
                    windDistributionController.resolvedBounds = WindDistributionController.computeBounds(itemsState.boundsData);
                    windDistributionController.initialLatitude = WindDistributionController.computeBounds(itemsState.latitudeData);
                    Iterator kindIterator = RouteKind.ENTRIES.iterator();
                    while (kindIterator.hasNext()) {
                        RouteKind routeKind = (RouteKind) kindIterator.next();
                        WindGrid windGrid = itemsState.gridFor(routeKind);
                        RouteMapEntry routeMapEntry = new RouteMapEntry(windGrid);
                        routeMapEntry.handlerThread.start();
                        ((Handler) routeMapEntry.handlerLazy.getValue()).post(new MultiTaskRunnable(routeMapEntry, (byte) 19));
                        entries.put(routeKind, routeMapEntry);
                    }
                }
                // The map helper always receives the new state, has its HTTP client reference
                // cleared and has its style layers removed, whether or not the state is null.
                RemoteConfigController remoteConfigController = mapCameraController.mapHelper;
                remoteConfigController.fetchHandler = itemsState;
                remoteConfigController.httpClient = null;
                remoteConfigController.removeStyleLayers();
                return unit;
            }
            case 11: {
                // A null field clears the stored wind data, the helper's style and the
                // distribution controller.
                WindField windField = (WindField) argument;
                AdUtils.throwOnFailure(result);
                WindLayerController mapCameraController = radarMapController.mapCameraController;
                RemoteConfigController remoteConfigController = mapCameraController.mapHelper;
                WindDistributionController windDistributionController = mapCameraController.windLayerManager;
                if (windField == null) {
                    mapCameraController.windData = null;
                    remoteConfigController.setStyle(null);
                    windDistributionController.reset();
                } else {
                    WindField previous = mapCameraController.windData;
                    boolean reload;
                    // A reload is forced when there is no previous field, the kind differs, or the
                    // new time is earlier. Otherwise the gap between the two times, compared with
                    // one hour, decides.
                    if (previous != null && windField.getKind() == previous.getKind() && windField.getTime().compareTo(previous.getTime()) >= 0) {
                        long elapsed = DateUtil.durationBetween(windField.getTime(), previous.getTime());
                        DeepLinkRouter companion = DurationUtil.companion;
                        // Data newer than the shown data by more than an hour is reloaded from scratch
                        if (DurationUtil.compare(elapsed, LangUtils.toDuration(1, DurationUnit.HOURS)) <= 0) {
                            reload = false;
                        } else {
                            reload = true;
                        }
                    } else {
                        reload = true;
                    }
                    // The field is stored even when wind is disabled or no style is set; loading
                    // starts only when both conditions allow it.
                    mapCameraController.windData = windField;
                    if (mapCameraController.windEnabled && mapCameraController.currentStyle != null) {
                        // A reload removes the existing style layers first and uses callback
                        // variant 0; otherwise the layers stay and callback variant 1 is used.
                        if (reload) {
                            remoteConfigController.removeStyleLayers();
                            windDistributionController.load(windField, new WindDataLoadedCallback(mapCameraController, windField, (byte) 0));
                        } else {
                            windDistributionController.load(windField, new WindDataLoadedCallback(mapCameraController, windField, (byte) 1));
                        }
                    }
                }
                return unit;
            }
            default: {
                // Same steps as variant 0, applied to the bounds layer with a BoundsTarget.
                BoundsTarget boundsTarget = (BoundsTarget) argument;
                AdUtils.throwOnFailure(result);
                if (boundsTarget != null) {
                    FrameLayerController boundsLayer = radarMapController.boundsLayer;
                    if (!LangUtils.areEqual((BoundsTarget) boundsLayer.layerSet, boundsTarget)) {
                        boundsLayer.clearFrames();
                        boundsLayer.layerSet = boundsTarget;
                        int index = boundsTarget.currentIndex + boundsLayer.frameOffset;
                        if (index >= 0 && index < boundsTarget.frames.size()) {
                            boundsLayer.frameIndex = index;
                            boundsLayer.showFrame();
                        }
                    }
                }
                return unit;
            }
        }
    }
}
