/*
 * A two-argument suspend lambda whose body is picked by variant. Variant 0 takes an AnalyticsParam
 * holding an items state and a map camera. It checks whether the items' wind-grid rectangle
 * contains the map area visible at that camera, then pushes the chosen RouteKind and a RouteChange
 * into the view model. Any other variant takes a RouteUpdate, cancels the view model's current
 * route job and launches a replacement. create copies host and variant into a fresh instance
 * holding the first argument; invoke runs that instance's body and returns Unit.
 */
package unnamed;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CoordinateBounds;
import com.mapbox.maps.MapboxMap;

public final class MapBoundsCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final byte variant;
    public Object argument;
    public final RetrofitClient host;

    public MapBoundsCoroutine(RetrofitClient host,
                              Continuation continuation, byte variant) {
        // The 2 passed up matches the two parameters of invoke; only the first is kept, in
        // argument.
        super(2, continuation);
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0:
                // Both branches copy host and keep the same variant, so the new instance runs the
                // same body with the supplied argument.
                MapBoundsCoroutine mapBoundsCoroutine = new MapBoundsCoroutine(this.host,
                        continuation, (byte) 0);
                mapBoundsCoroutine.argument = obj;
                return mapBoundsCoroutine;
            default:
                MapBoundsCoroutine coroutine = new MapBoundsCoroutine(this.host,
                        continuation, (byte) 1);
                coroutine.argument = obj;
                return coroutine;
        }
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        byte b = variant;
        // The completion becomes the new instance's continuation; whatever invokeSuspend returns
        // is dropped, and Unit is returned instead.
        MapBoundsCoroutine mapBoundsCoroutine = (MapBoundsCoroutine) create(obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                ((MapBoundsCoroutine) mapBoundsCoroutine).invokeSuspend(unit);
                return unit;
            default:
                ((MapBoundsCoroutine) mapBoundsCoroutine).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = variant;
        RetrofitClient host = this.host;
        int insideBounds = 0;
        Unit unit = Unit.INSTANCE;
        Object arg = this.argument;

        switch (b) {
            case 0:
                AdUtils.throwOnFailure(obj);
                AnalyticsParam analyticsParam = (AnalyticsParam) arg;
                ItemsState itemsState = (ItemsState) analyticsParam.state;
                MapCameraState mapCameraState = (MapCameraState) analyticsParam.camera;
                // A null items state means no grid is known, so neither flow is updated.
                if (itemsState != null) {
                    // The grid rectangle runs from its south-west corner to its north-east corner,
                    // and each point is built with longitude before latitude.
                    CoordinateBounds coordinateBounds = new CoordinateBounds(Point.fromLngLat(itemsState.windGrid.west, itemsState.windGrid.south), Point.fromLngLat(itemsState.windGrid.east, itemsState.windGrid.north));
                    MapboxMap mapboxMap = (MapboxMap) host.mapboxMap;
                    CameraOptions.Builder zoom = new CameraOptions.Builder().center(GeoJsonConverter.toPoint(mapCameraState.center)).zoom(mapCameraState.zoom);
                    // Asks the map for the bounds visible with the camera's center and zoom,
                    // computed from these options rather than from the map's current camera.
                    CoordinateBounds bounds = mapboxMap.coordinateBoundsZoomForCameraUnwrapped(zoom.build()).getBounds();
                    // The grid covers the whole visible area: use the finer model
                    if (coordinateBounds.contains(bounds, false)) {
                        insideBounds = 1;
                    }
                    // Example: if the view lies wholly inside the grid, contains is true and MSM
                    // is chosen; if the view crosses any grid edge, GSM is chosen.
                    RouteKind routeKind = insideBounds != 0 ? RouteKind.MSM : RouteKind.GSM;
                    WeatherViewModel2 weatherViewModel2 = (WeatherViewModel2) ((RetrofitClient) host.viewModelRef).getValue();
                    // selectionFlow is set before reloadFlow receives a RouteChange carrying the
                    // same kind, the items state and the camera center.
                    weatherViewModel2.selectionFlow.setValue(routeKind);
                    weatherViewModel2.reloadFlow.setValue(new RouteChange(itemsState, routeKind, mapCameraState.center));
                }
                return unit;

            default:
                AdUtils.throwOnFailure(obj);
                RouteUpdate routeUpdate = (RouteUpdate) arg;
                // A null update leaves the current route job untouched.
                if (routeUpdate != null) {
                    WeatherViewModel2 weatherViewModel2 = (WeatherViewModel2) ((RetrofitClient) host.viewModelRef).getValue();
                    // onDone is handed to the launched task along with the update's state, kind
                    // and holder.
                    TaskDispatcher5 onDone = new TaskDispatcher5(host, routeUpdate, (byte) 26);
                    // The previous route job is cancelled before its field is overwritten, so a
                    // replaced job is not left running without a reference.
                    weatherViewModel2.routeJob.cancel(null);
                    weatherViewModel2.routeJob = CoroutineBuilders.launch(ViewModelScopes.of(weatherViewModel2), null, null,
                            new SuspendTask(weatherViewModel2, routeUpdate.state, routeUpdate.kind, routeUpdate.holder, onDone, null, (byte) 11), 3);
                }
                return unit;
        }
    }
}
