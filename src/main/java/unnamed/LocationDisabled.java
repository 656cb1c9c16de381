/*
 * A location-status value holding a login flag, with equality and hashing based on that flag
 * alone.
 */
package unnamed;

public final class LocationDisabled implements LocationStatus {
    public final boolean isLoggedIn;

    public LocationDisabled(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another LocationDisabled with the same isLoggedIn; Boolean.hashCode
            // keeps equal objects hashing alike.
            return (obj instanceof LocationDisabled) && this.isLoggedIn == ((LocationDisabled) obj).isLoggedIn;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLoggedIn);
    }

    @Override
    public final String toString() {
        return "LocationDisabled(isLoggedIn=" + this.isLoggedIn + ")";
    }
}
