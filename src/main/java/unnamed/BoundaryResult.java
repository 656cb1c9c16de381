/*
 * A two-value outcome type, BoundReached or Finished, with no fields or behaviour of its own.
 */
package unnamed;

public enum BoundaryResult {
    BoundReached,
    Finished;

    BoundaryResult() {
    }
}
