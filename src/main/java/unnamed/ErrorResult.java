/*
 * Result variant carrying one exception; equals and hashCode defer to that exception, so two
 * instances match only when their exceptions are equal by the exception's own equals.
 */
package unnamed;

public final class ErrorResult extends ResultBase {
  public final Exception exception;

  public ErrorResult(Exception exception) {
    this.exception = exception;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ErrorResult)) return false;
    ErrorResult that = (ErrorResult) other;
    return exception.equals(that.exception);
  }

  @Override
  public int hashCode() {
    return exception.hashCode();
  }

  @Override
  public String toString() {
    return "Error(exception=" + exception + ")";
  }
}
