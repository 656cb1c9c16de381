package unnamed;

import java.util.Objects;

/** Timeline that replaces a window UID and a period UID of the timeline it forwards to. */
public final class ReplacedUidTimeline extends ForwardingTimeline {

  /** Period UID reported in place of the replaced period UID. */
  public static final Object PLACEHOLDER_UID = new Object();

  public final Object windowUid;
  public final Object periodUid;

  /**
   * Returns an instance with a replaced window UID and period UID.
   *
   * @param timeline The timeline to forward all methods to.
   * @param windowUid The window UID to report as {@link Window2#DEFAULT_UID}.
   * @param periodUid The period UID to report as {@link #PLACEHOLDER_UID}, or null if
   *     {@link #PLACEHOLDER_UID} should be passed through when looking up a period.
   */
  public ReplacedUidTimeline(Dispatcher timeline, Object windowUid, Object periodUid) {
    super(timeline);
    this.windowUid = windowUid;
    this.periodUid = periodUid;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // A placeholder lookup is mapped back to the wrapped period UID. With a null periodUid, the
    // placeholder itself is passed through.
    return timeline.getIndexOfPeriod(
        PLACEHOLDER_UID.equals(uid) && periodUid != null ? periodUid : uid);
  }

  @Override
  public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    // The UID is swapped only when setIds is true. A null periodUid also matches a period whose
    // UID is null.
    if (Objects.equals(period.uid, periodUid) && setIds) {
      period.uid = PLACEHOLDER_UID;
    }
    return period;
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    Object uid = timeline.getUidOfPeriod(periodIndex);
      // As in getPeriod, a null periodUid turns a null UID into the placeholder.
      return Objects.equals(uid, periodUid) ?
          PLACEHOLDER_UID : uid;
  }

  @Override
  public final Window2 getWindow(
      int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    // Only the matching window's UID is replaced. A null windowUid matches windows whose UID is
    // null.
    if (Objects.equals(window.uid, windowUid)) {
      window.uid = Window2.DEFAULT_UID;
    }
    return window;
  }
}
