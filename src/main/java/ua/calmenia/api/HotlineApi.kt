/*
 * Retrofit declarations for the promo-code service: one call reads a user's points and transaction
 * count, the other orders a code.
 */
package ua.calmenia.api

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import rx.Single

interface HotlineApi {
    @Headers("Content-type: application/json")
    @GET("/api/v3/promocode-requests/get-user-data/{uuid}/{programId}/{sponsorId}")
    fun getUserData(@Path("uuid") uuid: String,
                    @Path("programId") programId: String,
                    @Path("sponsorId") sponsorId: String): Single<HotlineUserData>

    /**
     * Wrapping JsonObject in Response makes non-2xx replies arrive as a value with a status code
     * rather than as an error in the Single.
     */
    @Headers("Content-type: application/json")
    @POST("/api/v3/promocode-requests/order")
    fun orderPromoCode(@Body body: HotlineOrderBody): Single<Response<JsonObject>>
}
