/*
 * Runs when the radar map style finishes loading. It stores the style on the controller and
 * enqueues a background job reporting the style URL when the app is at least started. It then
 * installs the area-marker image, source and symbol layer and applies layer visibility for the
 * chosen overlay type. Next it attaches each registered overlay manager to the style and publishes
 * the style URI to the view model. If the marker drawable is null, none of the map setup happens
 * and the call fails.
 */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.mapbox.maps.Style;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.mapboxsdk.styleviewbeacon.internal.BrokerJob;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarStyleLoadedListener implements Style.OnStyleLoaded {
    public final RadarMapController mapManager;
    public final MessageType overlay;

    public RadarStyleLoadedListener(RadarMapController radarMapController, MessageType messageType) {
        this.mapManager = radarMapController;
        this.overlay = messageType;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        RadarMapController radarMapController = this.mapManager;
        MessageType messageType = this.overlay;
        style.getClass();
        radarMapController.style = style;
        BeaconTarget beaconTarget = radarMapController.beaconTarget;
        // The style beacon job is only enqueued while the app is at least started.
        if (AppLifecycleOwner.INSTANCE.registry.state.compareTo(LifecycleState.STARTED) >= 0) {
            // The job intent carries the style URL, the app's package name, a fixed type and the
            // current time in milliseconds.
            String styleUrl = (String) beaconTarget.styleUrl;
            String packageName = ((RadarActivity) beaconTarget.activity).getPackageName();
            long currentTimeMillis = System.currentTimeMillis();
            RadarActivity activity = (RadarActivity) beaconTarget.activity;
            int jobId = BrokerJob.jobId;
            Intent intent = new Intent(activity, BrokerJob.class);
            intent.putExtra("url", styleUrl);
            intent.putExtra("appname", packageName);
            intent.putExtra("type", "prod");
            intent.putExtra("timestamp", currentTimeMillis);
            ComponentName component = new ComponentName(activity, BrokerJob.class);
            // Enqueuers are cached per component under a shared lock, so later style loads reuse
            // the same enqueuer. prepare runs before every enqueue.
            synchronized (JobEnqueuerRegistry.lock) {
                HashMap enqueuers = JobEnqueuerRegistry.enqueuers;
                JobEnqueuer enqueuer = (JobEnqueuer) enqueuers.get(component);
                if (enqueuer == null) {
                    enqueuer = new JobEnqueuer(activity, component);
                    enqueuers.put(component, enqueuer);
                }
                enqueuer.prepare();
                enqueuer.scheduler.enqueue(enqueuer.jobInfo, new JobWorkItem(intent));
            }
        }
        // The marker image is added under its id before the layer that refers to that id is built.
        Drawable drawable = radarMapController.activity.getDrawable(2131231424);
        if (drawable != null) {
            style.addImage("AREA_MARKER_IMAGE", DrawableUtils.toBitmap(drawable));
            RetrofitClient sourceBuilder = new RetrofitClient("AREA_MARKER_SOURCE");
            // A null area list falls back to an empty list, giving an empty feature collection
            // rather than a failure.
            List areas = (List) CollectionUtils.currentValue(radarMapController.getMainViewModel().areaList);
            sourceBuilder.data = RadarMapController.toFeatureCollection(areas == null ? EmptyList.INSTANCE : areas);
            sourceBuilder.url = "";
            CommonUtils2.addSourceIfAbsent(style, sourceBuilder.newBody());
            SymbolLayerBuilder layerBuilder = new SymbolLayerBuilder("AREA_MARKER_LAYER", "AREA_MARKER_SOURCE");
            layerBuilder.withTextAllowOverlap();
            layerBuilder.withIconAllowOverlap();
            layerBuilder.withIconImage("AREA_MARKER_IMAGE");
            // The marker layer goes below the named anchor layer, which fixes its place in the
            // style's drawing order.
            CommonUtils2.addLayerBelow(style, layerBuilder, "yj_weather_areamarker_anchor");
            // Visibility is applied after the marker layer exists, so that layer is covered too.
            RadarMapController.applyLayerVisibility(style, messageType);
            Iterator it = radarMapController.overlays.iterator();
            while (it.hasNext()) {
                ((MapLayerManager) it.next()).attach(style);
            }
            MainViewModel2 mainViewModel = radarMapController.getMainViewModel();
            String styleURI = style.getStyleURI();
            mainViewModel.styleUri.update(styleURI);
            return;
        }
        // Reached only when the marker drawable is null.
        ThrowHelper.fail("Required value was null.");
    }
}
