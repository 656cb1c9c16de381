package domain

/** What the main screen last showed (the last area's id). */
interface DetailUiRecordRepository {
    suspend fun load(): DetailUiRecord
    suspend fun updateLastAreaId(areaId: String)
}
