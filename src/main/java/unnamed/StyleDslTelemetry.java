/*
 * Holds one shared telemetry event created under the name style/dsl.
 */
package unnamed;

import com.mapbox.maps.module.TelemetryEvent;

public abstract class StyleDslTelemetry {
    public static final TelemetryEvent STYLE_DSL_EVENT = TelemetryEvent.Companion.create("style/dsl");
}
