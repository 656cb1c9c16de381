/*
 * Exception whose stack trace is the cause's, or empty when no cause is given.
 */
package jp.co.weltalin.android.haas.core.analysis

public class HaasErrorException : Exception {

    public constructor(
        message: String,
        cause: Throwable? = null
    ) : super(message, cause) {
        this.stackTrace = cause?.stackTrace ?: emptyArray()
    }

}
