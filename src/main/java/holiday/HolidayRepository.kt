package holiday

/** Japan's national holidays. */
interface HolidayRepository {
    fun isHoliday(time: Long): Boolean
}
