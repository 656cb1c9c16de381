/*
 * Style listener that, once a map style finishes loading, adds point-of-interest sources and
 * layers through the owning MapStyleController. Only onDidFinishLoadingStyle has its own logic;
 * the other three callbacks hand off to the interface defaults. The owner's poiLayerController
 * must already be set; whenever the method finds it null, it throws an uninitialized-property
 * error instead of adding layers.
 */
package unnamed;

import com.mapbox.maps.SnapshotStyleListener;
import com.mapbox.maps.Style;

public final class PoiStyleListener implements SnapshotStyleListener {
    public final MapStyleController owner;

    public PoiStyleListener(final MapStyleController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDidFailLoadingStyle(final String s) {
        SnapshotStyleListener.DefaultImpls.onDidFailLoadingStyle(this, s);
    }

    @Override
    public final void onDidFinishLoadingStyle(final Style style) {
        // Throws NullPointerException for a null style before any work is done.
        style.getClass();
        final MapStyleController owner = this.owner;
        PoiLayerManager poiLayerController = owner.poiLayerController;
        if (poiLayerController != null) {
            final int mode = PoiLayerManager.MODE;
            // The WEUGC_SOURCE source goes in first, before the POI source and layers below.
            CommonUtils2.addSourceIfAbsent(style, new RetrofitClient("WEUGC_SOURCE").newBody());
            // The field is read again before each use; if it has become null since the first
            // check, the same error is raised.
            if (owner.poiLayerController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("poiLayerController");
                throw null;
            }
            // Sources are added before addPoiLayers runs, so the layers come after them on the
            // style.
            PoiLayerManager.addPoiSource(style, owner.params.poiSource, "");
            poiLayerController = owner.poiLayerController;
            if (poiLayerController != null) {
                // Layers use the owner's layerParams; this return is the only normal way out of
                // the method.
                poiLayerController.addPoiLayers(style, owner.layerParams);
                return;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("poiLayerController");
            throw null;
        }
        // Reached only when the field became null just before addPoiLayers.
        Intrinsics.throwUninitializedPropertyAccessException("poiLayerController");
        throw null;
    }

    @Override
    public final void onDidFullyLoadStyle(final Style style) {
        SnapshotStyleListener.DefaultImpls.onDidFullyLoadStyle(this, style);
    }

    @Override
    public final void onStyleImageMissing(final String s) {
        SnapshotStyleListener.DefaultImpls.onStyleImageMissing(this, s);
    }
}
