/*
 * Holds three MapboxMap references copied from a MapComponents at construction. It also builds two
 * shared static tables: a default CameraValueFunction, and a map from each CameraProperty to a
 * MapViewFactory2 type constant. A static helper computes the log term used when the camera zooms
 * and pans together.
 */
package unnamed;

import android.view.animation.PathInterpolator;

import com.mapbox.maps.MapboxMap;

import java.util.HashMap;

public final class CameraAnimationConfig {

    public static final CameraValueFunction DEFAULT_FUNCTION;
    public static final HashMap PROPERTY_MAP;
    public final MapboxMap mapboxMap;
    public final MapboxMap secondaryMap;
    public final MapboxMap tertiaryMap;

    public CameraAnimationConfig(MapComponents builderData) {
        this.mapboxMap = builderData.mapboxMap;
        this.secondaryMap = builderData.secondaryMap;
        this.tertiaryMap = builderData.tertiaryMap;
    }

    // Computes r = ln(sqrt(b^2 + 1) - b) for the smooth zoom-and-pan path; 2.0164 is rho squared.
    public static final double solveLogDistance(double targetZoom, double currentZoom, double distance, int type) {
        // Type 0 adds the squared-distance term and divides by currentZoom; any other type
        // subtracts it and divides by targetZoom. Example: target 2, current 1, distance 1, type 0
        // gives 7.0659 / 4.0328 = 1.7521, and ln(2.0174 - 1.7521) is about -1.327.
        double temp1 = type == 0 ? 1 : (-1);
        double temp2 = (temp1 * 2.0164 * 2.0164 * distance * distance) + (targetZoom * targetZoom - currentZoom * currentZoom);
        double baseZoom;
        if (type == 0) {
            baseZoom = currentZoom;
        } else {
            baseZoom = targetZoom;
        }
        // A zero distance or base zoom makes this zero, so the result becomes infinite or NaN
        // instead of throwing.
        double temp3 = (2.0 * baseZoom * 2.0164 * distance);
        double temp4 = temp2 / temp3;
        double logResult = Math.log(Math.sqrt(1.0 + temp4 * temp4) - temp4);
        return logResult;
    }

    static {
        new PathInterpolator(0.0f, 0.0f, 0.25f, 1.0f);
        DEFAULT_FUNCTION = new CameraValueFunction((byte) 1);
        // One entry per camera property, so lookups by property find their matching type constant.
        HashMap hashMap = new HashMap();
        hashMap.put(CameraProperty.ANCHOR, MapViewFactory2.TYPE_1);
        hashMap.put(CameraProperty.BEARING, MapViewFactory2.TYPE_2);
        hashMap.put(CameraProperty.PADDING, MapViewFactory2.TYPE_3);
        hashMap.put(CameraProperty.PITCH, MapViewFactory2.TYPE_4);
        hashMap.put(CameraProperty.CENTER, MapViewFactory2.TYPE_5);
        hashMap.put(CameraProperty.ZOOM, MapViewFactory2.TYPE_6);
        hashMap.put(CameraProperty.VERTICAL_FOV, MapViewFactory2.TYPE_7);
        PROPERTY_MAP = hashMap;
    }
}
