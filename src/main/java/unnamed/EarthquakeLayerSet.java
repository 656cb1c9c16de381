package unnamed;

/**
 * The time of the map information's latest earthquake observation, in epoch milliseconds: the estimated intensity
 * layer is drawn only for an earthquake no newer than it. DEFAULT is no observation yet.
 */
public final class EarthquakeLayerSet {

    public static final EarthquakeLayerSet DEFAULT = new EarthquakeLayerSet(0L);
    public final long observation;

    public EarthquakeLayerSet(long observation) {
        this.observation = observation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarthquakeLayerSet)) {
            return false;
        }
        if (this.observation != ((EarthquakeLayerSet) obj).observation) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.observation);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EarthquakeLayerSet(observation=");
        sb.append(this.observation);
        sb.append(")");
        return sb.toString();
    }
}
