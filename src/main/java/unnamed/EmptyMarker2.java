package unnamed;

/**
 * A marker object that has no data.
 */
public final class EmptyMarker2 implements MarkerType {
}
