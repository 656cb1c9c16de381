/*
 * Abstract action: subclasses must supply execute, while onFinished defaults to doing nothing.
 */
package unnamed;

public abstract class ActionCallback {
  public void onFinished() {}

  public abstract void execute();
}
