/*
 * Contract for converting between geographic points and Mercator coordinates, and for computing
 * meters per pixel.
 */
package unnamed;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MercatorCoordinate;

public interface MapProjection {

    MercatorCoordinate project(Point point, double d);

    Point unproject(MercatorCoordinate mercatorCoordinate, double d);

    double getMetersPerPixelAtLatitude(double d, double d2);

}
