package unnamed

interface AreaJisApi {
    /**
     * The body is read as a flat JSON object of string keys to string values.
     */
    @GetPath("area_to_jis.json")
    suspend fun fetchAreaToJis(): Map<String, String>
}
