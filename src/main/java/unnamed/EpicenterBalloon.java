/*
 * Immutable value tying an id and a Mapbox Point to a RequestHandler, with getters, equality,
 * hashing and a readable form.
 */
package unnamed;

import com.mapbox.geojson.Point;

public final class EpicenterBalloon {

    public final String balloonId;
    public final Point geometry;
    public final RequestHandler binding;

    public EpicenterBalloon(String balloonId, Point geometry, RequestHandler requestHandler) {
        this.balloonId = balloonId;
        this.geometry = geometry;
        this.binding = requestHandler;
    }

    public final RequestHandler getBinding() {
        return this.binding;
    }

    public final Point getGeometry() {
        return this.geometry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EpicenterBalloon) {
            EpicenterBalloon that = (EpicenterBalloon) obj;
            // id and geometry compare with equals, but binding compares by identity, so two
            // balloons holding equal yet distinct handlers are unequal.
            if (this.balloonId.equals(that.balloonId) && this.geometry.equals(that.geometry)
                    && this.binding == that.binding) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields in the same order: id 1, geometry 2 and binding 3 give
        // (2+1*31)*31+3 = 1026. Equal balloons share one binding object, so their hashes match. A
        // null field throws here and in equals.
        return this.binding.hashCode() + ((this.geometry.hashCode() + (this.balloonId.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        Point g = this.geometry;
        RequestHandler b = this.binding;
        StringBuilder sb = new StringBuilder();
        sb.append("EpicenterBalloon(id=");
        sb.append(this.balloonId);
        sb.append(", geometry=");
        sb.append(g);
        sb.append(", binding=");
        sb.append(b);
        sb.append(')');
        return sb.toString();
    }
}
