/*
 * Retrofit declarations for the store service, each scoped by a media id in the path, covering
 * products, categories and orders. Reads return Single, while both order calls use Observable.
 * Only getOrders sends a Token header.
 */
package ua.calmenia.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable
import rx.Single

import ua.calmenia.ui.content.promoShop.category.Category
import ua.calmenia.ui.content.promoShop.data.order.Order
import ua.calmenia.ui.content.promoShop.data.order.UUID
import ua.calmenia.ui.content.promoShop.data.product.Produkt

interface ShopApi {

    companion object {
        /**
         * Base address for a Retrofit instance. Because the paths below start with a slash, they
         * replace any path in this base and keep only its host.
         */
        const val SHOPURL = "https://store.example"
    }

    @Headers("Content-Type:application/json")
    @GET("/api/v1/medias/{media}/products/{product}")
    fun getProductById(
            @Path("media") mediaId: String,
            @Path("product") productId: String
    ): Single<Produkt>

    /**
     * Retrofit drops null query arguments, so a call with only mediaId sends neither filter-by-cat
     * nor order.
     */
    @Headers("Content-Type:application/json")
    @GET("/api/v1/medias/{media}/products")
    fun getProducts(
            @Path("media") mediaId: String,
            @Query("filter-by-cat") filterByCategory: String? = null,
            @Query("order") order: String? = null
    ): Single<List<Produkt>>

    /**
     * The token goes in a header literally named Token, and the result is parsed into a mutable
     * list.
     */
    @Headers("Content-Type:application/json")
    @GET("/api/v1/medias/{media}/orders")
    fun getOrders(
            @Path("media") mediaId: String,
            @Header("Token") token: String
    ): Observable<MutableList<Order>>

    @Headers("Content-Type:application/json")
    @GET("/api/v1/medias/{media}/categories")
    fun getCategories(@Path("media") mediaId: String): Single<List<Category>>

    /**
     * The UUID object is serialized as the JSON body, and the reply is parsed as a single Order.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/v1/medias/{media}/orders")
    fun postOrders(@Path("media") mediaId: String, @Body uuid: UUID): Observable<Order>

}
