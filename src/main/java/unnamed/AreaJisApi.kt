/*
 * Retrofit service that fetches area_to_jis.json as a string map.
 */
package unnamed

import retrofit2.http.GET

interface AreaJisApi {
    @GET("area_to_jis.json")
    suspend fun fetchAreaToJis(): Map<String, String>
}
