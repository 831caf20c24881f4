/*
 * Declares Retrofit calls for the search feed: counting new users in a start/end window, fetching
 * a page of feed users, and fetching the KoTH feed. Filters travel as query parameters, and
 * Retrofit leaves out any that are null, so only the filters a caller sets are sent. Parameters
 * marked encoded = true go into the URL as given, so callers must supply them already URL-encoded.
 */
package com.solvovia.sdk.users.data.rest

import com.solvovia.sdk.common.data.rest.PaginationResponse
import com.solvovia.sdk.users.data.rest.model.FeedUserRaw
import com.solvovia.sdk.users.data.rest.model.response.FeedUsersCountResponse
import com.solvovia.sdk.users.data.rest.model.response.KothResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface FeedApi {

    /**
     * start_at and end_at are both required here, while getUsers accepts a null end_at. The Number
     * type accepts integer or fractional values.
     */
    @GET("/search/feed/check_new/")
    fun getNewUsersCount(
        @Query("start_at") startAt: Number,
        @Query("end_at") endAt: Number,
        @Query("looking_for", encoded = true) genders: String?,
        @Query("sexuality", encoded = true) sexualities: String?,
        @Query("is_online") isOnline: Boolean?,
        @Query("have_photo") hasPhoto: Boolean?,
        @Query("location_with_radius", encoded = true) location: String?,
        @Query("city_id") cityId: Int?,
        @Query("is_around_city") isAroundCity: Boolean?,
        @Query("region_id") regionId: Int?,
        @Query("country_id") countryId: Int?
    ): Single<Response<FeedUsersCountResponse>>

    /**
     * Paged through page and page_size, with ordering and lang optional. Results arrive wrapped in
     * a PaginationResponse of raw feed users.
     */
    @GET("/search/feed/")
    fun getUsers(
        @Query("start_at") startAt: Number,
        @Query("end_at") endAt: Number?,
        @Query("looking_for", encoded = true) genders: String?,
        @Query("sexuality", encoded = true) sexualities: String?,
        @Query("is_online") isOnline: Boolean?,
        @Query("have_photo") hasPhoto: Boolean?,
        @Query("location_with_radius", encoded = true) location: String?,
        @Query("city_id") cityId: Int?,
        @Query("is_around_city") isAroundCity: Boolean?,
        @Query("region_id") regionId: Int?,
        @Query("country_id") countryId: Int?,
        @Query("ordering", encoded = true) ordering: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("lang") lang: String?
    ): Single<Response<PaginationResponse<FeedUserRaw>>>

    /**
     * All filters are optional. If all are null, the request carries no query at all.
     */
    @GET("/koth/feed/")
    fun getKoTH(
        @Query("city_id") cityId: Int?,
        @Query("location_with_radius", encoded = true) location: String?,
        @Query("sexuality", encoded = true) sexualities: String?
    ): Single<Response<KothResponse>>

}
