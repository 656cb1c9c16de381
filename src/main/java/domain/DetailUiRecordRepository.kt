package domain

/** What the main screen last showed (the last area's id). */
interface DetailUiRecordRepository {
    suspend fun getRecord(): DetailUiRecord
    suspend fun load(): DetailUiRecord
    suspend fun updateShowHourlyAppealTime(time: Long)
    suspend fun updateLastLongForecastExpandTime(time: Long)
    suspend fun updateLastAreaId(areaId: String)
    suspend fun updateLastHourlyExpandTime(time: Long)
    fun getCachedRecordOrDefault(): DetailUiRecord
}
