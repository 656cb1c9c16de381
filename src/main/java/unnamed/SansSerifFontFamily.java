/*
 * A bfb whose only change is the fixed text "FontFamily.SansSerif".
 */
package unnamed;

public final class SansSerifFontFamily extends bfb {

    @Override
    public final String toString() {
        return "FontFamily.SansSerif";
    }
}
