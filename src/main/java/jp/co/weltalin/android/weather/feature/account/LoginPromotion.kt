/*
 * Holds a single YJLoginManager, taken from getInstance on first access only.
 */
package jp.co.weltalin.android.weather.feature.account

import jp.co.weltalin.yconnect.YJLoginManager

object LoginPromotion {
    val loginManager: YJLoginManager by lazy { YJLoginManager.getInstance() }
}
