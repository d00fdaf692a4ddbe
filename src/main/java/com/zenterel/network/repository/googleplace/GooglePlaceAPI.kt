/*
 * Retrofit interface with two suspend POST calls to the mobile service, one for location
 * autocomplete and one for place details, each returning the raw Response.
 */
package com.zenterel.network.repository.googleplace

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GooglePlaceAPI {
    /**
     * Each call sends this custom jsonpb media type as its Content-Type. Because the result is a
     * Response, a non-2xx status comes back as a value instead of being thrown.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/LocationAutocomplete")
    suspend fun getLocationAutocomplete(
        @Body request: LocationAutocompleteRequest
    ): Response<LocationAutocompleteListResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/LocationDetail")
    suspend fun getPlaceDetails(
        @Body request: PlaceDetailsRequest
    ): Response<PlacesDetailsResponse>
}
