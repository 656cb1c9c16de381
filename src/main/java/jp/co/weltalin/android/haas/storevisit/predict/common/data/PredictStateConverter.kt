/*
 * Maps PredictState to and from integers, with NOT_PREDICTED as 0 and PREDICTED as 1.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data

internal class PredictStateConverter {
    fun fromInt(value: Int): PredictState {
        // Any other integer throws IllegalArgumentException instead of falling back to a default
        // state.
        return when (value) {
            0 -> PredictState.NOT_PREDICTED
            1 -> PredictState.PREDICTED
            else -> throw IllegalArgumentException("Invalid predict state: $value")
        }
    }

    fun toInt(state: PredictState): Int {
        return when (state) {
            PredictState.NOT_PREDICTED -> 0
            PredictState.PREDICTED -> 1
        }
    }
}
