/*
 * Marker annotation without members; lacking @Retention, it has CLASS retention.
 */
package unnamed;

public @interface ReservedMarker {
}
