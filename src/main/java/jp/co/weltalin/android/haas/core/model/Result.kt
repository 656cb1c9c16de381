/*
 * Holds either a success value or an exception; because Error is a Result<Nothing>, it fits any
 * Result type.
 */
package jp.co.weltalin.android.haas.core.model

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
