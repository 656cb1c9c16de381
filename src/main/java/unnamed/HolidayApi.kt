package unnamed

internal interface HolidayApi {

    /**
     * The JSON output choice is fixed in the path, and only appId varies per call.
     */
    @v54("holidays?output=json")
    suspend fun getHolidays(@l89("appid") appId: String): HolidayResponse
}
