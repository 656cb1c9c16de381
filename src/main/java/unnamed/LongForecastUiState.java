/*
 * Immutable pair of a forecast mode and an hourly forecast with value-based equality, hashing and
 * string form.
 */
package unnamed;

public final class LongForecastUiState {
    public final ForecastMode mode;
    public final HourlyForecast2 forecast;

    public LongForecastUiState(ForecastMode mode, HourlyForecast2 forecast) {
        // Both getClass calls reject null arguments with NullPointerException before any field is
        // set.
        mode.getClass();
        forecast.getClass();
        this.mode = mode;
        this.forecast = forecast;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongForecastUiState)) {
            return false;
        }

        LongForecastUiState that = (LongForecastUiState)other;
        // Modes are compared by reference, forecasts through areEqual.
        if (this.mode != that.mode) {
            return false;
        }

        if (!Intrinsics.areEqual(this.forecast, that.forecast)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines as mode hash times 31 plus forecast hash; hashes 2 and 5 give 67.
        return (this.mode.hashCode() * 31) + this.forecast.hashCode();
    }

    @Override
    public String toString() {
        return "LongForecastUiState(mode=" + this.mode + ", forecast=" + this.forecast + ')';
    }
}
