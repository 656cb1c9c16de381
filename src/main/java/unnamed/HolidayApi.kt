/*
 * Retrofit call for the holiday list as JSON, passing the app id as the appid query parameter.
 */
package unnamed

import jp.co.weltalin.android.weather.data.holiday.HolidaysResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface HolidayApi {

    @GET("holidays?output=json")
    suspend fun getHolidays(@Query("appid") appId: String): HolidaysResponse
}
