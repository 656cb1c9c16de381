/*
 * Declares suspend GET calls for typhoon, AMeDAS and index data, each taking an appid query value.
 * getAmedas and getAmedasDetail use the same amedas/{jisCode} path and parameters and differ only
 * in the response type they parse.
 */
package unnamed

public interface WeatherApi2 {
    /**
     * Every query value except appid has a default, so callers usually pass only the app ID.
     */
    @GetRequest("getTyphoon")
    suspend fun getTyphoonInfo(
        @QueryParam("appid") appId: String,
        @QueryParam("estimated") estimated: String = "true",
        @QueryParam("forecast") forecast: String = "true",
        @QueryParam("mode") mode: String = "1,2",
        @QueryParam("output") output: String = "json",
        @QueryParam("td") td: String = "true"
    ): WindReport

    @GetRequest("amedas/{jisCode}")
    suspend fun getAmedas(
        @PathParam("jisCode") jisCode: String,
        @QueryParam("appid") appId: String,
        @QueryParam("mode") mode: String
    ): AmedasResponse

    @GetRequest("amedas/{jisCode}")
    suspend fun getAmedasDetail(
        @PathParam("jisCode") jisCode: String,
        @QueryParam("appid") appId: String,
        @QueryParam("mode") mode: String
    ): AmedasDetailResponse

    @GetRequest("getIndex")
    suspend fun getIndexData(
        @QueryParam("appid") appId: String,
        @QueryParam("jis") jisCode: String,
        @QueryParam("output") output: String
    ): IndexDataResponse
}
