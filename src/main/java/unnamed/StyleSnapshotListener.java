/*
 * Map snapshot style callback that, once the style has finished loading, adds a source built under
 * the id WEUGC_SOURCE, then the given layers, then the given features through a PoiLayerManager.
 * The other three callbacks only forward to the interface's default implementations.
 */
package unnamed;

import android.content.Context;

import com.mapbox.maps.SnapshotStyleListener;
import com.mapbox.maps.Style;

import java.util.List;

public final class StyleSnapshotListener implements SnapshotStyleListener {
    public final Context context;
    public final List layers;
    public final List sources;

    public StyleSnapshotListener(Context context, List list, List list2) {
        this.context = context;
        this.layers = list;
        this.sources = list2;
    }

    @Override // com.mapbox.maps.SnapshotStyleListener
    public void onDidFailLoadingStyle(String str) {
        SnapshotStyleListener.DefaultImpls.onDidFailLoadingStyle(this, str);
    }

    @Override // com.mapbox.maps.SnapshotStyleListener
    public void onDidFinishLoadingStyle(Style style) {
        style.getClass();
        PoiLayerManager poiLayerManager = new PoiLayerManager(this.context);
        // The order is source, then layers, then features; the layers receive an empty string as
        // their third argument, and the features come from the sources list passed at
        // construction.
        MapAnimationHelper.addSource(style, new AdSessionContext("WEUGC_SOURCE").build());
        PoiLayerManager.addLayers(style, this.layers, "");
        poiLayerManager.addFeatures(style, this.sources);
    }

    @Override // com.mapbox.maps.SnapshotStyleListener
    public void onDidFullyLoadStyle(Style style) {
        SnapshotStyleListener.DefaultImpls.onDidFullyLoadStyle(this, style);
    }

    @Override // com.mapbox.maps.SnapshotStyleListener
    public void onStyleImageMissing(String str) {
        SnapshotStyleListener.DefaultImpls.onStyleImageMissing(this, str);
    }
}
