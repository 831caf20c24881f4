/*
 * Domain contract for application data: constants by namespace and features as raw JsonObjects,
 * plus paged city search and popular cities as City models.
 */
package com.solvovia.sdk.app.domain

import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import io.reactivex.Single

interface ApplicationRepository {

    fun getConstants(namespace: String): Single<JsonObject>

    fun getFeatures(): Single<JsonObject>

    fun getCities(page: Int, query: String, pageSize: Int?): Single<PaginationResult<City>>

    fun getPopularCities(): Single<List<City>>
}
