package unnamed;

public final class EarthquakeLayerSet {

    public static final EarthquakeLayerSet DEFAULT = new EarthquakeLayerSet(DateUtil.d(EmptyStateHolder.Companion));
    public final EmptyStateHolder observation;

    public EarthquakeLayerSet(EmptyStateHolder observation) {
        // Throws NullPointerException on a null observation.
        observation.getClass();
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
        if (!fb5.d(this.observation, ((EarthquakeLayerSet) obj).observation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.observation.a.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EarthquakeLayerSet(observation=");
        sb.append(this.observation);
        sb.append(")");
        return sb.toString();
    }
}
