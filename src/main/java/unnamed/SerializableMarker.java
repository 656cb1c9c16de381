/*
 * Marks a subtype of RequestHandler without adding any members.
 */
package unnamed;

public interface SerializableMarker extends RequestHandler {
}
