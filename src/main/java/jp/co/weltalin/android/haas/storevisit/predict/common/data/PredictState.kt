/*
 * Prediction status of a stored row; PredictStateConverter maps it to 0 and 1.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data

enum class PredictState {
    NOT_PREDICTED, PREDICTED;
}
