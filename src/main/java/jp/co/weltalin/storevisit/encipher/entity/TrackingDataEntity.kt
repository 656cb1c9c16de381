package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

/**
 * ログデータモデル
 */
@Serializable
data class TrackingDataEntity(
    val guid: String = "",
    val uuid: String = "",
    // タイムスタンプ(秒)
    val ts: Long = 0L,
    // デバイス情報
    val device: DeviceEntity = DeviceEntity(),
    // SDKのバージョン
    val sdkver: String = "",
    // optionパラメータ
    val option: Map<String, String> = emptyMap(),
    // センサー情報
    val sensor: SensorEntity = SensorEntity(),
    // 予測情報
    val prediction: PredictionEntity = PredictionEntity()
)
