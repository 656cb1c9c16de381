package holiday

/** Japan's national holidays. */
interface HolidayRepository {
    fun isHoliday(time: Long): Boolean

    /** Reads the holidays known so far. */
    suspend fun initialize()

    /** Fetches the holidays again when those known are older than they may be. */
    suspend fun refresh()
}
