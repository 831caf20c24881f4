/*
 * Declares the Retrofit endpoints for the purchases backend. Each call returns an RxJava Single
 * that wraps the raw Retrofit Response, so callers can check the status code and body themselves.
 * Every method sends a version string in the "v" query parameter. Google Play receipts for
 * subscriptions and for one-time products go to the same order path with different body types.
 * Revalidation posts to that order path with a revalidate flag.
 */
package com.solvovia.sdk.purchases.data.rest

import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw
import com.solvovia.sdk.purchases.data.rest.model.request.CardBillingBody
import com.solvovia.sdk.purchases.data.rest.model.request.ConsumeBody
import com.solvovia.sdk.purchases.data.rest.model.request.ReceiptProductBody
import com.solvovia.sdk.purchases.data.rest.model.request.ReceiptSubscriptionBody
import com.solvovia.sdk.purchases.data.rest.model.response.BundlesResponse
import com.solvovia.sdk.purchases.data.rest.model.response.CardBillingResponse
import com.solvovia.sdk.purchases.data.rest.model.response.DonePurchasesResponse
import com.solvovia.sdk.purchases.data.rest.model.response.SubscriptionsResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PurchasesApi {

    @GET("/me/products/subscriptions/available")
    fun getSubscriptions(@Query("v") version: String): Single<Response<SubscriptionsResponse>>

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * default body is a bare Any, so the POST carries an empty object. Because version comes after
     * the defaulted body, callers must pass version by name to keep the default body.
     */
    @POST("purchases/order/googleplay?revalidate=true")
    fun revalidate(
        @Body body: Any = Any(),
        @Query("v") version: String
    ): Single<Response<DonePurchasesResponse>>

    /**
     * This shares its endpoint with receiptProduct; only the serialized body type differs.
     */
    @POST("/purchases/order/googleplay")
    fun receiptSubscription(
        @Query("v") version: String,
        @Body body: ReceiptSubscriptionBody
    ): Single<Response<DonePurchasesResponse>>

    @POST("/purchases/order/googleplay")
    fun receiptProduct(
        @Query("v") version: String,
        @Body body: ReceiptProductBody
    ): Single<Response<DonePurchasesResponse>>

    @POST("/purchases/consume")
    fun consume(@Query("v") version: String, @Body body: ConsumeBody): Single<Response<ChatRaw>>

    @POST("/purchases/order/cardbilling")
    fun getCardBillingUrl(
        @Query("v") version: String,
        @Body body: CardBillingBody
    ): Single<Response<CardBillingResponse>>

    @GET("/purchases/all")
    fun getAllPurchases(@Query("v") version: String): Single<Response<BundlesResponse>>

    @GET("/purchases/my")
    fun getMyPurchases(@Query("v") version: String): Single<Response<DonePurchasesResponse>>

    /**
     * This path is also relative. The body is typed Any, so no response model is bound.
     */
    @GET("purchases/my/promo/{sku}")
    fun getPromo(@Path("sku") sku: String, @Query("v") version: String): Single<Response<Any>>
}
