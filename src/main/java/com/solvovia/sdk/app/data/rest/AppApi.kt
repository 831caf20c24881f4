/*
 * Declares the Retrofit endpoints for application constants, feature flags, city search and
 * popular cities. Each call returns a Single of the raw Retrofit Response, so callers can check
 * the HTTP status before they read the body.
 */
package com.solvovia.sdk.app.data.rest

import com.solvovia.sdk.app.data.rest.model.ConstantsResponse
import com.solvovia.sdk.app.data.rest.model.FeaturesResponse
import com.solvovia.sdk.app.data.rest.model.PopularCitiesResponse
import com.solvovia.sdk.common.data.rest.PaginationResponse
import com.solvovia.sdk.users.data.rest.model.CityRaw
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppApi {

    @GET("/application/constants/{namespace}")
    fun getConstants(
        @Path("namespace") namespace: String,
        @Query("v") version: String,
        @Query("apiKey") apiKey: String
    ): Single<Response<ConstantsResponse>>

    @GET("/application/features")
    fun getFeatures(
        @Query("v") version: String,
        @Query("apiKey") apiKey: String
    ): Single<Response<FeaturesResponse>>

    /**
     * Uses the same path as getFeatures and adds an anonymousUser query parameter, for callers
     * that hold an anonymous id.
     */
    @GET("/application/features")
    fun getFeaturesAnonymous(
        @Query("v") version: String,
        @Query("apiKey") apiKey: String,
        @Query("anonymousUser") anonymousId: String
    ): Single<Response<FeaturesResponse>>

    /**
     * Retrofit leaves out null query values, so lang, page and page_size are optional in the URL.
     */
    @GET("/cities/cities/")
    fun getCities(
        @Query("apiKey") apiKey: String,
        @Query("q") query: String,
        @Query("lang") lang: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Single<Response<PaginationResponse<CityRaw>>>

    /**
     * Takes no apiKey, unlike the other endpoints here.
     */
    @GET("/geo/popular_cities/")
    fun getPopularCities(
        @Query("lang") lang: String?
    ): Single<Response<PopularCitiesResponse>>
}
