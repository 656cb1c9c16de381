/*
 * Style-load callback that forwards the loaded Mapbox Style according to kind: 0 goes to a
 * MapController, 1 to a StyleHandler, and any other kind to a MapboxMap. The target must match the
 * kind or the cast fails.
 */
package unnamed;

import com.mapbox.maps.MapController;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

public final class StyleLoadedCallback2 implements Style.OnStyleLoaded {
    public final byte kind;
    public final Object target;

    public StyleLoadedCallback2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        switch (this.kind) {
            case 0:
                MapController controller = (MapController) target;
                MapController.d(controller, style);
                break;
            case 1:
                StyleHandler callback = (StyleHandler) target;
                // getClass() throws NullPointerException on a null style before the handler sees
                // it.
                style.getClass();
                callback.invoke(style);
                break;
            default:
                MapboxMap mapboxMap = (MapboxMap) target;
                MapboxMap.g(mapboxMap, style);
                break;
        }
    }
}
