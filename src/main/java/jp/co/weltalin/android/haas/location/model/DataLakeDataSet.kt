package jp.co.weltalin.android.haas.location.model

/**
 * DataLakeに送信するデータを格納するModel<br>
 * センサデータは共通のtableに格納しカテゴリの項目でデータを区別する
 *
 * @property p database
 * @property d category
 * @property data
 * @constructor
 */
data class DataLakeDataSet(
    val p: String = "haas_datalake",
    val d: String = "sensor",
    val data: SensorData
)
