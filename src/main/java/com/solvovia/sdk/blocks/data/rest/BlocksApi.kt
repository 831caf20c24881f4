/*
 * Retrofit endpoint for Koth that sends the API version as the v query parameter.
 */
package com.solvovia.sdk.blocks.data.rest

import com.solvovia.sdk.blocks.data.rest.model.response.KothResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BlocksApi {
    @GET("/blocks/soul/koth/")
    fun getKoth(@Query("v") version: String): Single<Response<KothResponse>>
}
