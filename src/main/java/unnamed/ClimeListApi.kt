package unnamed

interface ClimeListApi {
    /**
     * The relative path is joined to the client's base URL, and the JSON body is parsed into
     * ClimeList.
     */
    @HttpGet("ClimeList.json")
    suspend fun fetchClimeList(): ClimeList
}
