/*
 * Marker interface that adds nothing beyond BaseMarker.
 */
package unnamed;

public interface SdkMarker extends BaseMarker {}
