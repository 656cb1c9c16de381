/*
 * Exception that serves its message, cause and stack trace from a wrapped throwable; all those
 * members are final, so subclasses keep delegating.
 */
package jp.co.weltalin.android.weather.core.common.exception

import java.io.PrintStream
import java.io.PrintWriter

/**
 * - throwable 生成時に不要なスタックトレースの収集を回避するためexceptionをwrapするクラス
 */
open class ExceptionWrapper(
    val wrappedThrowable: Throwable,
) : Exception() {

    /**
     * This is the wrapped throwable's own cause, not the wrapped throwable itself.
     */
    final override val cause: Throwable?
        get() = wrappedThrowable.cause

    final override fun getLocalizedMessage(): String? = wrappedThrowable.localizedMessage

    final override val message: String?
        get() = wrappedThrowable.message

    final override fun getStackTrace(): Array<StackTraceElement> = wrappedThrowable.stackTrace

    /**
     * Returning this without calling super skips stack capture during construction; getStackTrace
     * serves the wrapped trace instead.
     */
    final override fun fillInStackTrace(): Throwable = this

    final override fun printStackTrace(s: PrintStream) {
        wrappedThrowable.printStackTrace(s)
    }

    final override fun printStackTrace() {
        wrappedThrowable.printStackTrace()
    }

    final override fun printStackTrace(s: PrintWriter) {
        wrappedThrowable.printStackTrace(s)
    }
}
