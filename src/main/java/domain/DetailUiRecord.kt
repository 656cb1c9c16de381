package domain

data class DetailUiRecord(
    val areaId: String,
    val hourlyAppealedTime: Long,
    val hourlyExpandedTime: Long,
    val longForecastExpandedTime: Long,
) {
    companion object {
        val DEFAULT = DetailUiRecord("", 0L, 0L, 0L)
    }
}
