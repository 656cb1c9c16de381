/*
 * Declares no members; it only makes its implementers Marker types as well.
 */
package unnamed;

public interface ContentSource extends Marker {}
