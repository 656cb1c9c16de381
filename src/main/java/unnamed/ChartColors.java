package unnamed;

/**
 * The colours of one design of {@link HourlyForecastChart}, in its constructor's order. The chart reads textColor,
 * lineColor and fillColor (the background it covers the graph's top with); the 2x4 graph widget's renderer the rest.
 */
public final class ChartColors {
    public final int gridEvenColor;
    public final int textColor;
    public final int gridOddColor;
    public final int gradientStartColor;
    public final int lineColor;
    public final int fillColor;
    public final int maxTempColor;
    public final int minTempColor;
    public final int peakColor;
    public final int precipColor;
    public final int precipHighColor;
    public final int gradientEndColor;

    public ChartColors(int gridEvenColor, int textColor, int gridOddColor, int gradientStartColor, int lineColor, int fillColor,
            int maxTempColor, int minTempColor, int peakColor, int precipColor, int precipHighColor, int gradientEndColor) {
        this.gridEvenColor = gridEvenColor;
        this.textColor = textColor;
        this.gridOddColor = gridOddColor;
        this.gradientStartColor = gradientStartColor;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
        this.maxTempColor = maxTempColor;
        this.minTempColor = minTempColor;
        this.peakColor = peakColor;
        this.precipColor = precipColor;
        this.precipHighColor = precipHighColor;
        this.gradientEndColor = gradientEndColor;
    }
}
