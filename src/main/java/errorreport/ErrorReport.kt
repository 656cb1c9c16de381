package errorreport

import android.content.Context
import log.ErrorLogger

/** Records an error the user was told of. */
@Suppress("UNUSED_PARAMETER")
fun reportError(context: Context, throwable: Throwable) = ErrorLogger.log(throwable)
