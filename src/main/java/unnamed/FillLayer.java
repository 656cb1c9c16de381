/*
 * Builds a fill-type style layer. Each setter wraps a property name and value in a NameValuePair
 * and stores it through setProperty, setVisibility returns the layer for chaining, and visibility
 * is read back from its raw string form.
 */
package unnamed;

import java.util.Locale;

public final class FillLayer extends Layer2 {
    public final String layerId;

    /**
     * The first argument becomes the layer id and the second the inherited sourceId.
     */
    public FillLayer(String str1, String str2) {
        super();
        this.layerId = str1;
        this.sourceId = str2;
    }

    @Override
    public String getLayerId() {
        return this.layerId;
    }

    @Override
    public String getType() {
        return "fill";
    }

    @Override
    public Visibility getVisibility() {
        String s = (String) getVisibilityRaw();
        // The raw string is upper-cased with Locale.US, so locale casing rules cannot alter it,
        // and dashes become underscores: "visible" maps to VISIBLE, "none" to NONE, any other name
        // goes to ErrorReporter.raise, and a null raw value gives null.
        if (s != null) {
            String upper = s.toUpperCase(Locale.US);
            String name = upper.replace('-', '_');
            if (name.equals("VISIBLE")) {
                return Visibility.VISIBLE;
            }
            if (name.equals("NONE")) {
                return Visibility.NONE;
            }
            ErrorReporter.raise(TextConcat.join("Visibility.valueOf does not support [", name, ']'));
        }
        return null;
    }

    @Override
    public Layer2 setVisibility(Visibility visibility) {
        setVisibilityProperty(visibility);
        return this;
    }

    /**
     * Always sets fill-antialias to false.
     */
    public void setFillAntialias() {
        setProperty(new NameValuePair("fill-antialias", false));
    }

    public void setFillColor(ColorValue colorValue) {
        setProperty(new NameValuePair("fill-color", colorValue));
    }

    public void setFillOpacity(double d) {
        setProperty(new NameValuePair("fill-opacity", d));

    }

    public void setFilter(ColorValue colorValue) {
        setProperty(new NameValuePair("filter", colorValue));
    }

    public void setSourceLayer(String str) {
        setProperty(new NameValuePair("source-layer", str));
    }

    public void setVisibilityProperty(Visibility visibility) {
        setProperty(new NameValuePair("visibility", visibility));
    }
}
