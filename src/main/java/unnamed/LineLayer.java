/*
 * Describes a map line layer tied to a source id, whose type is reported as "line". Each setter
 * wraps a property name and value in a uq8 and passes it to setProperty. getVisibility reads back
 * the raw stored visibility and maps it to VISIBLE or NONE. setVisibility stores the value and
 * returns the layer so calls can be chained.
 */
package unnamed;

import java.util.Locale;

public final class LineLayer extends Layer2 {

    public final String sourceId;

    public LineLayer(String sourceId, String layerId) {
        // getClass() throws NullPointerException for a null id, so both ids are required.
        sourceId.getClass();
        layerId.getClass();
        this.sourceId = sourceId;
        this.layerId = layerId;
    }

    @Override
    public final String getSourceId() {
        return sourceId;
    }

    @Override
    public final String getLayerType() {
        return "line";
    }

    @Override
    public final Visibility getVisibility() {
        String visibilityString = (String)this.rawVisibility();
        // When no visibility has been stored, the result is null rather than an error.
        if (visibilityString != null) {
            // The US locale keeps upper-casing independent of the device locale, for example on
            // Turkish-locale devices.
            Locale us = Locale.US;
            us.getClass();
            String visibilityStringUS = visibilityString.toUpperCase(us);
            visibilityStringUS.getClass();
            // Hyphens become underscores before matching, so "visible" becomes "VISIBLE" and
            // "none" becomes "NONE".
            visibilityStringUS = visibilityStringUS.replace('-', '_');
            visibilityStringUS.getClass();
            boolean isVisible = visibilityStringUS.equals("VISIBLE");
            if (isVisible) {
                return Visibility.VISIBLE;
            } else {
                boolean isNone = visibilityStringUS.equals("NONE");
                if (isNone) {
                    return Visibility.NONE;
                } else {
                    // Any other string, such as "hidden", raises a runtime error that names the
                    // normalised value.
                    Errors.throwRuntime(HashUtils.concat("Visibility.valueOf does not support [", visibilityStringUS, ']'));
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public final Layer2 setVisibility(Visibility visibility) {
        this.putVisibility(visibility);
        return this;
    }

    public final void setFilter(ColorValue value) {
        this.setProperty(new uq8("filter", value));
    }

    public final void setLineColor(String value) {
        this.setProperty(new uq8("line-color", value));
    }

    public final void setLineWidth(double value) {
        this.setProperty(new uq8("line-width", value));
    }

    public final void setSourceLayer(String value) {
        this.setProperty(new uq8("source-layer", value));
    }

    public final void putVisibility(Visibility value) {
        this.setProperty(new uq8("visibility", value));
    }
}
