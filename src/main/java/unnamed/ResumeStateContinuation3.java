/*
 * Continuation for WeatherSettingsKeys.readSettings: each resume stores the result, sets the
 * label's sign bit and calls readSettings again with itself.
 */
package unnamed;

public final class ResumeStateContinuation3 extends Continuation2 {
  public int label;
  public Object result;

  public ResumeStateContinuation3(final Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    this.label |= Integer.MIN_VALUE;
    return WeatherSettingsKeys.readSettings(null, null, this);
  }
}
