package jp.co.weltalin.android.weather.app.widget

/**
 * IOスレッドでの処理の共通エラーハンドラ.
 */
object RunOnIoErrorHandler : (Throwable) -> Unit by { pk.a_2.a.g(it) }
