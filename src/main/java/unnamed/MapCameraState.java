/*
 * Immutable value that pairs a map center with a zoom level; equality and hashing use both fields.
 */
package unnamed;

public final class MapCameraState {
    public final LatLng center;
    public final double zoom;

    public MapCameraState(LatLng latLng, double zoom){
        this.center = latLng;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapCameraState)) {
            return false;
        }
        MapCameraState that = (MapCameraState) o;
        // Double.compare treats two NaN zooms as equal and treats 0.0 and -0.0 as different. This
        // matches Double.hashCode, so equal states always hash alike.
        return center.equals(that.center) &&
                Double.compare(this.zoom, that.zoom) == 0;
    }

    @Override
    public int hashCode() {
        int result = this.center.hashCode();
        result = 31 * result + Double.hashCode(this.zoom);
        return result;
    }

    @Override
    public String toString() {
        return "MapCameraState(center=" + this.center + ", zoom=" + this.zoom + ")";
    }
}
