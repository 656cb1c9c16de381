package jp.co.weltalin.android.haas.model

import jp.co.weltalin.android.haas.HaasJobScheduler

/**
 * @param isLoggedIn 他アプリログイン状態
 * @param locationPermissionGranted 広義のロケーション許諾
 * @param coarseLocationPermissionGranted coarse_location許可状態
 * @param fineLocationPermissionGranted fine_location許可状態
 * @param backgroundLocationPermissionGranted background_location許可状態
 * @param locationOptInNotGranted ロケーション権限のUserOptInがされていない
 * @param lastScheduledTime 最終スケジュール日時(ミリ秒)
 * */
data class AppStatus(
    val packageName: String,
    val sdkVersionCode: Long,
    val isLoggedIn: Boolean,
    val locationPermissionGranted: Boolean,
    val coarseLocationPermissionGranted: Boolean,
    val fineLocationPermissionGranted: Boolean,
    val backgroundLocationPermissionGranted: Boolean,
    val locationOptInNotGranted: Boolean,
    val lastScheduledTime: Long,
    val options: HaasJobScheduler.LaunchOptions
)
