/*
 * Base for a named task that a TaskQueue can hold; subclasses supply computeDelay, and lastRun
 * starts at -1.
 */
package unnamed;

public abstract class NamedTask {
  /** Name of the task. */
  public final String name;
  public long lastRun;
  public final boolean cancellable;
  /** Queue which handles this task. */
  public TaskQueue queue;

  public NamedTask(final String name, final boolean cancellable) {
    super();

    // A null name is rejected at once, so toString never returns null.
    if (name == null) {
      throw new NullPointerException();
    }

    this.name = name;
    this.cancellable = cancellable;
    this.lastRun = -1;
  }

  public abstract long computeDelay();

  @Override
  public final String toString() {
    return this.name;
  }
}
