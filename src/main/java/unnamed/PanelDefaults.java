/*
 * Shared constants: an all-zero Mapbox EdgeInsets, and the default and alternate PanelStyle
 * values.
 */
package unnamed;

import com.mapbox.maps.EdgeInsets;

public abstract class PanelDefaults {
    public static final EdgeInsets zeroInsets = new EdgeInsets(0.0, 0.0, 0.0, 0.0);
    public static final PanelStyle defaultStyle = PanelStyle.DEFAULT;
    public static final PanelStyle alternateStyle = PanelStyle.ALTERNATE;
}
