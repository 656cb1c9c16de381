/*
 * Holds one ChartColor2 as a ContentSource and shows it in toString; nothing here reads or changes
 * it.
 */
package unnamed;

public final class BackgroundModifier implements ContentSource {

    public final ChartColor2 colorProvider;

    public BackgroundModifier(ChartColor2 chartColor2) {
        this.colorProvider = chartColor2;
    }

    @Override
    public final String toString() {
        return "BackgroundModifier(colorProvider=" + this.colorProvider + ')';
    }
}
