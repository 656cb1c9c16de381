/*
 * Interface extending MarkerBase that adds no members.
 */
package unnamed;

public interface Marker extends MarkerBase {
}
