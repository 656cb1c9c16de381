/*
 * Two states, NOT_PREDICTED and PREDICTED, with no fields or methods.
 */
package unnamed;

public enum PredictionStatus {
    NOT_PREDICTED,
    PREDICTED
}
