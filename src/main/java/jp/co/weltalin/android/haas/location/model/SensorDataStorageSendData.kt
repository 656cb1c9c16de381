package jp.co.weltalin.android.haas.location.model

/**
 * センサ情報をDataLakeに送信するModel
 *
 * @property r
 * @property tk
 * @constructor
 */
data class SensorDataStorageSendData (
    val r: List<DataLakeDataSet>,
    val tk: String,
)
