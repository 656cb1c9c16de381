/*
 * Builds two JSON service clients that share one ApiHttpClient: one for the weather API and one
 * for image resources. The image client is wired, together with the data store and
 * BackgroundDispatcher, into an AreaSearchRequest. fetchForecast delegates to that request's load.
 * The other fetch methods run a request lambda on the stored dispatcher, passing this client and
 * the query.
 */
package unnamed

class WeatherClient(
    httpClient: ApiHttpClient,
    val weatherDataStore: WeatherDataStore,
    val remote_request_config: RequestConfig,
) {
    val dispatcher_config: TaskDispatcher
    val weatherApi: WeatherApi
    val areaService: AreaSearchRequest

    init {
        val dispatcherConfig = BackgroundDispatcher
        val weatherApiBuilder = ServiceBuilders.forBaseUrl("https://weather.yahooapis.jp/Weather/V1/")
        weatherApiBuilder.addConverterFactory(ConverterFactories.json)
        weatherApiBuilder.httpClient = httpClient
        val weatherApiObj = weatherApiBuilder.build().create(WeatherApi::class.java)
        val imageApiBuilder = ServiceBuilders.forBaseUrl("https://s.yimg.jp/dl/weather/")
        imageApiBuilder.addConverterFactory(ConverterFactories.json)
        imageApiBuilder.httpClient = httpClient
        val imageApiObj = imageApiBuilder.build().create(WeatherImageApi::class.java)
        // The image service is not kept as a field, so it can be reached only through areaService.
        val areaServiceObj = AreaSearchRequest(0)
        areaServiceObj.store = weatherDataStore
        areaServiceObj.dispatcher = dispatcherConfig
        areaServiceObj.imageApi = imageApiObj
        dispatcher_config = dispatcherConfig
        weatherApi = weatherApiObj
        areaService = areaServiceObj
    }

    suspend fun fetchForecast(): Result<Any?> {
        return areaService.load()
    }

    suspend fun fetchArea(query: String): Result<Any?> {
        // Area lookups use ClientRequestLambda, while the other queries share
        // WeatherRequestLambda.
        return Dispatching.runOn(dispatcher_config, ClientRequestLambda(query, this, null, 4))
    }

    suspend fun fetchLayer(query: String): Result<Any?> {
        // Layer, image and map requests differ only in the last WeatherRequestLambda argument: 0,
        // 1 or 2.
        return Dispatching.runOn(dispatcher_config, WeatherRequestLambda(this, query, null, 0))
    }

    suspend fun fetchImage(query: String): Result<Any?> {
        return Dispatching.runOn(dispatcher_config, WeatherRequestLambda(this, query, null, 1))
    }

    suspend fun fetchMap(query: String): Result<Any?> {
        return Dispatching.runOn(dispatcher_config, WeatherRequestLambda(this, query, null, 2))
    }
}
