/*
 * Payload wrapper around one Earthquake; equality, hash code and text form all delegate to it, so
 * two items are equal when their earthquakes are equal.
 */
package unnamed;

public final class EarthquakeItem implements Payload {
    public final Earthquake earthquake;

    public EarthquakeItem(Earthquake earthquake) {
        this.earthquake = earthquake;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof EarthquakeItem ? this.earthquake.equals(((EarthquakeItem)other).earthquake) : false;
    }

    @Override
    public int hashCode() {
        return this.earthquake.hashCode();
    }

    @Override
    public String toString() {
        return "EarthquakeItem(data=" + this.earthquake + ')';
    }
}
