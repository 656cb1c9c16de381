package unnamed;

/** A {@link SeekMap} backed by two tables of seek point values. */
public final class SeekMapTable implements SeekMap {

  public final LongList timesUs;
  public final LongList positions;

  public long durationUs;

  /**
   * Constructs an instance with the given {@code timesUs} and {@code positions} tables, and the
   * {@code durationUs} of the media.
   */
  public SeekMapTable(long durationUs, long[] timesUs, long[] positions) {
    // Both tables must pair one time with one position per index.
    ArgumentChecks.checkArgument(timesUs.length == positions.length);
    int length = positions.length;

    // A zero entry is added at the front only when the first position is past zero, so the start
    // of the stream always has a seek point.
    if (length > 0 && positions[0] > 0) {
      // One extra slot makes room for that leading zero entry.
      this.timesUs = new LongList(length + 1);
      this.positions = new LongList(length + 1);

      // Add a zero entry at the start of both tables.
      this.timesUs.add(0);
      this.positions.add(0);
    } else {
      this.timesUs = new LongList(length);
      this.positions = new LongList(length);
    }
    this.timesUs.addAll(timesUs);
    this.positions.addAll(positions);
    this.durationUs = durationUs;
  }

  /** Returns whether seeking is supported. */
  @Override
  public boolean isSeekable() {
    // An empty table means seeking is not supported.
    return positions.size > 0;
  }

  /**
   * Returns the entry of {@code positions} at or before {@code timeUs} together with the next
   * entry, or that entry twice when it matches exactly or is the last one.
   */
  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // With no entries, both seek points are the zero point rather than an index lookup.
    if (positions.size == 0) {
      return new SeekPoints(SeekPoint.ZERO, SeekPoint.ZERO);
    }
    int targetIndex = TimeUtil.floorIndex(positions, timeUs);
    long firstPosition = positions.get(targetIndex);
    SeekPoint firstSeekPoint = new SeekPoint(firstPosition, timesUs.get(targetIndex));
    if (firstPosition == timeUs || targetIndex == positions.size - 1) {
      return new SeekPoints(firstSeekPoint, firstSeekPoint);
    } else {
      SeekPoint secondSeekPoint =
          new SeekPoint(positions.get(targetIndex + 1), timesUs.get(targetIndex + 1));
      return new SeekPoints(firstSeekPoint, secondSeekPoint);
    }
  }

  /** Returns the duration of the seekable media stream in microseconds. */
  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
