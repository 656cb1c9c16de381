/*
 * Marker interface extending SourceBase and declaring no members of its own.
 */
package unnamed;

public interface SourceAdapter extends SourceBase {
}
