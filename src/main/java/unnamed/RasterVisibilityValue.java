/*
 * Raster layer with a value string and id that reports its type as "raster". Both setters store a
 * PropertyValue keyed by the property name, and getVisibility parses the stored visibility string
 * back into the enum.
 */
package unnamed;

import java.util.Locale;

public final class RasterVisibilityValue extends Layer2 {
    public final java.lang.String value;

    public RasterVisibilityValue(java.lang.String value, java.lang.String id) {
        super();
        this.value = value;
        this.id = id;
    }

    @Override
    public final java.lang.String getValue() {
        return this.value;
    }

    @Override
    public final java.lang.String getType() {
        return "raster";
    }

    @Override
    public final Visibility getVisibility() {
        java.lang.String raw = (java.lang.String) this.getVisibilityValue();
        if (raw != null) {
            // Locale.US keeps upper-casing fixed, so "visible" maps to VISIBLE even under a
            // Turkish default locale; hyphens become underscores before matching. A null string
            // yields null, and any other name goes to throwRuntime.
            Locale locale = Locale.US;
            java.lang.String upper = raw.toUpperCase(locale);
            java.lang.String name = upper.replace('-', '_');
            if (name.equals("VISIBLE")) {
                return Visibility.VISIBLE;
            }
            if (name.equals("NONE")) {
                return Visibility.NONE;
            }
            MultiDelegate.throwRuntime(StringConcat.of("Visibility.valueOf does not support [", name, ']'));
        }
        return null;
    }

    @Override
    public final Layer2 setVisibility(Visibility value) {
        this.setProperty(new PropertyValue("visibility", value));
        return this;
    }

    public final void setRasterOpacity(double value) {
        this.setProperty(new PropertyValue("raster-opacity", value));
    }
}
