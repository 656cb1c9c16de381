/*
 * Models a use case outcome as Success, Error or Loading.
 */
package jp.co.weltalin.android.haas.debug.domain

sealed class DebugAppUseCaseResult<out R> {
    companion object {
        /**
         * Gives null for Loading and Error too, so it cannot tell them from Success with null
         * data.
         */
        fun <T> DebugAppUseCaseResult<T>.getData(): T? {
            return (this as? Success<T>)?.data
        }

        fun <T> DebugAppUseCaseResult<T>.isLoading(): Boolean {
            return this is Loading
        }
    }

    data class Success<out T>(val data: T) : DebugAppUseCaseResult<T>()
    data class Error(val exception: Exception) : DebugAppUseCaseResult<Nothing>()
    class Loading<out T> : DebugAppUseCaseResult<T>()
}
