/*
 * Declares no members of its own; it only extends SdkMarker.
 */
package unnamed;

public interface SilopMarkerInterface extends SdkMarker {}
