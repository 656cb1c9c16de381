/*
 * Base for a source that wraps one parent MediaSourceNode as its only child. prepare stores the
 * observer, creates a handler for the current looper, then runs onRefresh, which by default
 * prepares the parent under a null id. Period ids pass through mapPeriodId, while times and
 * indices come back unchanged. State, status and readiness are read straight from the parent, and
 * each attach callback goes to onChildRefreshed with the new timeline.
 */
package unnamed;

public abstract class DelegatingStep extends SourceMerger {
  public final MediaSourceNode parent;

  public DelegatingStep(MediaSourceNode parent) {
    this.parent = parent;
  }

  public abstract void onChildRefreshed(Dispatcher timeline);

  /**
   * Subclasses may override this to delay or skip preparing the parent; the default prepares it at
   * once.
   */
  public void onRefresh() {
    prepareChildSource();
  }

  public final void prepareChildSource() {
    prepareChild(null, parent);
  }

  @Override
  public void updateItem(MediaItemHolder extras) {
    parent.updateItem(extras);
  }

  @Override
  public final void prepare(TransferObserver context) {
    this.transferObserver = context;
    handler = Handlers.createForCurrentLooper(null);
    onRefresh();
  }

  @Override
  public final PeriodId transform(Object id, PeriodId original) {
    return mapPeriodId(original);
  }

  @Override
  public final long adjustTime(long time, Object id) {
    return time;
  }

  @Override
  public final int adjustIndex(int index, Object id) {
    return index;
  }

  @Override
  public final void attach(Object id, MediaSourceNode source, Dispatcher timeline) {
    onChildRefreshed(timeline);
  }

  @Override
  public final Dispatcher getState() {
    return parent.getState();
  }

  @Override
  public final MediaItemHolder getStatus() {
    return parent.getStatus();
  }

  @Override
  public final boolean isReady() {
    return parent.isReady();
  }

  /** Hook for subclasses to map period ids. Default implementation returns the original. */
  public PeriodId mapPeriodId(PeriodId original) {
    return original;
  }
}
