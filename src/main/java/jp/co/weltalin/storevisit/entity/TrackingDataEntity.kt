/*
 * Bundles one tracking record: identifiers, a timestamp, string options and nested device, sensor
 * and prediction objects, each with an empty default.
 */
package jp.co.weltalin.storevisit.entity

data class TrackingDataEntity(
        val guid: String = "",
        val uuid: String = "",
        val ts: Long = 0,
        val device: DeviceEntity = DeviceEntity(),
        val sdkver: String = "",
        val option: Map<String, String> = mapOf(),
        val sensor: SensorEntity = SensorEntity(),
        val prediction: PredictionEntity = PredictionEntity()
)
