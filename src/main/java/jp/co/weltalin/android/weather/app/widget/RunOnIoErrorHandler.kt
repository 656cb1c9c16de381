package jp.co.weltalin.android.weather.app.widget

import timber.log.Timber

/**
 * IOスレッドでの処理の共通エラーハンドラ.
 *
 * Returns Unit explicitly so the lambda has type (Throwable) -> Unit.
 */
private val RunOnIoErrorHandler = { e: Throwable -> Timber.e(e); Unit }
