/*
 * Runnable that forwards a map controller and a renderer-setup error listener to one of two static
 * controller methods, chosen by the mode byte fixed at construction.
 */
package unnamed;

import com.mapbox.maps.MapController;
import com.mapbox.maps.renderer.RendererSetupErrorListener;

public final class RendererErrorTask implements Runnable {
    public final byte mode;
    public final MapController mapController;
    public final RendererSetupErrorListener listener;

    public RendererErrorTask(MapController mapController, RendererSetupErrorListener rendererSetupErrorListener, byte mode) {
        this.mode = mode;
        this.mapController = mapController;
        this.listener = rendererSetupErrorListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.mode;
        RendererSetupErrorListener rendererSetupErrorListener = this.listener;
        MapController mapController = this.mapController;
        // Mode 0 calls a, and every other value calls g. Both receive the same controller and
        // listener, and nothing is returned.
        switch (mode) {
            case 0:
                MapController.a(mapController, rendererSetupErrorListener);
                return;
            default:
                MapController.g(mapController, rendererSetupErrorListener);
                return;
        }
    }
}
