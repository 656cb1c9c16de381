/*
 * Decides whether a new tracking point differs enough from the last recorded one to count. The
 * method only reads lastTimeMillis and lastPoint and never updates them.
 */
package unnamed;

public final class TrackingPointFilter {

  public long lastTimeMillis;
  public TrackingPoint lastPoint;
  public boolean closed;

  public final boolean isSignificantMove(final long timeMillis, final TrackingPoint trackingPoint) {
    // The point is always significant when the filter is closed, when more than 60000 ms have
    // passed, or when the source or zoom level changed.
    if (this.closed || timeMillis - this.lastTimeMillis > 60000 || !Intrinsics.areEqual(trackingPoint.sourceId, this.lastPoint.sourceId) || trackingPoint.zoomLevel != this.lastPoint.zoomLevel) {
      return true;
    }
    final int zoomLevel = trackingPoint.zoomLevel;
    // The threshold in degrees rises with zoomLevel; for example, zoom 100 needs 0.2 and zoom 5
    // needs 0.0125, while below 3 it is 360.
    final double d = zoomLevel >= 320 ? 0.8d : zoomLevel >= 160 ? 0.4d : zoomLevel >= 80 ? 0.2d : zoomLevel >= 40 ? 0.1d : zoomLevel >= 20 ? 0.05d : zoomLevel >= 10 ? 0.025d : zoomLevel >= 5 ? 0.0125d : zoomLevel >= 3 ? 0.0075d : 360.0d;
    return Math.hypot(this.lastPoint.position.latitude - trackingPoint.position.latitude, this.lastPoint.position.longitude - trackingPoint.position.longitude) >= d;
  }
}
