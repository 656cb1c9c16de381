package resultlog

import android.util.Log

/** Logs a repository call's failure under [name] (e.g. "ForecastRepository.forecast"); a success passes silently. */
fun logResult(result: Result<*>, name: String) {
    result.exceptionOrNull()?.let { Log.w("Repository", "$name failed", it) }
}

fun f(result: Result<*>, name: String) = logResult(result, name)

@JvmName("logThis")
fun Result<*>.f(name: String) = logResult(this, name)
