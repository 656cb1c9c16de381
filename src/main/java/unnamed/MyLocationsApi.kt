/*
 * Declares the location-list endpoints: a GET that reads the list and two form-encoded POSTs that
 * send a locations string. Every call carries the caller's Authorization token and a fixed Host
 * header.
 */
package unnamed

interface MyLocationsApi {

    @GetPath("mylocations")
    @StaticHeaders("Host: api.service.example")
    suspend fun getMyLocations(@HeaderValue("Authorization") token: String): MyLocations

    @PostPath("mylocations")
    @FormEncoded
    @StaticHeaders("Host: api.service.example")
    suspend fun updateMyLocations(
        @HeaderValue("Authorization") token: String,
        @FormField("locations") locations: String
    )

    /**
     * Unlike updateMyLocations, the merge call returns the resulting MyLocations.
     */
    @PostPath("mylocations/merge")
    @FormEncoded
    @StaticHeaders("Host: api.service.example")
    suspend fun mergeMyLocations(
        @HeaderValue("Authorization") token: String,
        @FormField("locations") locations: String
    ): MyLocations
}
