package jp.co.weltalin.android.weather.app.widget

/**
 * Each read returns a new lambda that passes the throwable on.
 */
internal val RunOnIoErrorHandler: (Throwable) -> Unit get() = {
    pk.a_2.a.g(it)
}
