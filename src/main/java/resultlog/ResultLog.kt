package resultlog

import android.util.Log

/** Logs a repository call's failure under [name] (e.g. "ForecastRepository.forecast"); a success passes silently. */
fun logResult(result: Result<*>, name: String) {
    result.exceptionOrNull()?.let { Log.w("Repository", "$name failed", it) }
}

@JvmName("logThis")
fun Result<*>.logResult(name: String) = logResult(this, name)
