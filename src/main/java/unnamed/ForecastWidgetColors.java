/*
 * Immutable group of four ChartColor2 values (main, high, low and background) with value-based
 * equality, hashing and toString.
 */
package unnamed;

public final class ForecastWidgetColors {
    public final ChartColor2 main;
    public final ChartColor2 high;
    public final ChartColor2 low;
    public final ChartColor2 background;

    public ForecastWidgetColors(ChartColor2 main, ChartColor2 high, ChartColor2 low, ChartColor2 background) {
        this.main = main;
        this.high = high;
        this.low = low;
        this.background = background;
    }

    /**
     * Every field is compared with a direct equals call, so none may be null; hashCode
     * dereferences every field in the same way.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ForecastWidgetColors) && this.main.equals(((ForecastWidgetColors) obj).main) && this.high.equals(((ForecastWidgetColors) obj).high) && this.low.equals(((ForecastWidgetColors) obj).low) && this.background.equals(((ForecastWidgetColors) obj).background);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals ((main*31 + high)*31 + low)*31 + background. For example, field hashes 1, 0, 0
        // and 0 give 29791.
        return this.background.hashCode() + ((this.low.hashCode() + ((this.high.hashCode() + (this.main.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ForecastWidgetColors(main=" + this.main + ", high=" + this.high + ", low=" + this.low + ", background=" + this.background + ")";
    }
}
