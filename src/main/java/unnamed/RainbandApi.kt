package unnamed

interface RainbandApi {
    /**
     * Retrofit puts featureId into the path and sends appId as the appid query parameter.
     */
    @GET("rainband/{featureId}")
    suspend fun fetchRainband(
        @Path("featureId") featureId: String,
        @Query("appid") appId: String,
    ): RainbandResponse
}
