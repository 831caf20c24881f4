/*
 * Turns feed filters, orderings and dates into query parameters for the feed REST API and maps the
 * replies into domain results. Each public method first flattens a LocationSource into separate
 * location parameters. It joins genders, sexualities and orderings into comma-separated strings,
 * then calls FeedApi. The reply passes through ResponseHandler, is mapped, and is awaited as a
 * suspending call. The only state is the two injected collaborators, so calls can run in any
 * order.
 */
package com.solvovia.sdk.users.data

import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.data.rest.FeedApi
import com.solvovia.sdk.users.data.rest.model.toFeedUser
import com.solvovia.sdk.users.domain.FeedRepository
import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult
import com.solvovia.sdk.users.domain.model.feed.LocationSource
import com.solvovia.sdk.users.domain.model.toSoulGender
import com.solvovia.sdk.users.domain.model.toSoulSexuality
import kotlinx.coroutines.rx2.await
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

internal class FeedRestRepository(
    private val feedApi: FeedApi,
    private val responseHandler: ResponseHandler
) : FeedRepository {

    override suspend fun getNewCount(sessionDate: Date, filter: FeedFilter): Int {
        // The current server time goes out as the first date and the session date as the second;
        // both are converted with dateToDouble.
        val dateFrom = SoulDateProvider.serverDate().dateToDouble()
        val dateTo = sessionDate.dateToDouble()

        var coordinates: String? = null
        var cityId: Int? = null
        var aroundCity = false
        var regionId: Int? = null
        var countryId: Int? = null
        // Only the variables for the matching subtype are filled; all other location variables
        // keep their null or false defaults.
        when (val filterLocation = filter.locationSource) {
            is LocationSource.CoordinateSource -> {
                coordinates = buildLocationQuery(filterLocation)
            }
            is LocationSource.CitySource -> {
                cityId = filterLocation.cityId
                aroundCity = filterLocation.isAroundCity
            }
            is LocationSource.RegionSource -> {
                regionId = filterLocation.regionId
            }
            is LocationSource.CountrySource -> {
                countryId = filterLocation.countryId
            }
        }

        // aroundCity.takeIf sends true or null, never false, so the flag only appears when the
        // city search should include its surroundings.
        return feedApi.getNewUsersCount(
            dateFrom,
            dateTo,
            buildGendersQuery(filter.genders),
            buildSexualitiesQuery(filter.sexualities),
            filter.isOnline,
            filter.hasPhoto,
            coordinates,
            cityId,
            aroundCity.takeIf { it },
            regionId,
            countryId
        ).let { responseHandler.handle(it) }
            .map { it.count }
            .await()
    }

    /**
     * The page number in the returned PaginationResult is the one requested, not one read from the
     * reply; the lang parameter comes from the device's default locale.
     */
    override suspend fun getFeedUsers(
        sessionDate: Date,
        endDate: Date?,
        page: Int,
        filter: FeedFilter,
        ordering: List<FeedOrdering>?,
        pageSize: Int?
    ): PaginationResult<FeedUser> {
        val fromDate = sessionDate.dateToDouble()
        // toDate becomes null when the converted end date equals BigDecimal.ZERO, which switches
        // the request below to the single-date form.
        val toDate = endDate.dateToDouble().takeIf { it != BigDecimal.ZERO }

        var coordinates: String? = null
        var cityId: Int? = null
        var aroundCity = false
        var regionId: Int? = null
        var countryId: Int? = null
        when (val filterLocation = filter.locationSource) {
            is LocationSource.CoordinateSource -> {
                coordinates = buildLocationQuery(filterLocation)
            }
            is LocationSource.CitySource -> {
                cityId = filterLocation.cityId
                aroundCity = filterLocation.isAroundCity
            }
            is LocationSource.RegionSource -> {
                regionId = filterLocation.regionId
            }
            is LocationSource.CountrySource -> {
                countryId = filterLocation.countryId
            }
        }

        // With an end date the range runs from it up to the session date; otherwise only the session date is sent.
        return feedApi.getUsers(
            startAt = toDate ?: fromDate,
            endAt = toDate?.let { fromDate },
            genders = buildGendersQuery(filter.genders),
            sexualities = buildSexualitiesQuery(filter.sexualities),
            isOnline = filter.isOnline,
            hasPhoto = filter.hasPhoto,
            location = coordinates,
            cityId = cityId,
            isAroundCity = aroundCity.takeIf { it },
            regionId = regionId,
            countryId = countryId,
            ordering = buildOrderingQuery(ordering),
            page = page,
            pageSize = pageSize,
            lang = Locale.getDefault().language,
        ).let { responseHandler.handle(it) }
            .map { PaginationResult(page, it.isLastPage, it.result.map { it.toFeedUser() }) }
            .await()
    }

    /**
     * Only coordinate and city sources are accepted; region or country sources throw
     * IllegalArgumentException before any request is made.
     */
    override suspend fun getKoTH(
        locationSource: LocationSource,
        sexualities: Set<Sexuality2>
    ): KothResult {
        var coordinates: String? = null
        var cityId: Int? = null
        when (locationSource) {
            is LocationSource.CoordinateSource -> {
                coordinates = buildLocationQuery(locationSource)
            }
            is LocationSource.CitySource -> {
                cityId = locationSource.cityId
            }
            else -> throw IllegalArgumentException("Can request KoTH by location or cityId only")
        }
        val sexualityTypes = buildSexualitiesQuery(sexualities)
        // Exactly one of cityId and coordinates is non-null here, depending on which branch ran
        // above.
        return feedApi.getKoTH(cityId, coordinates, sexualityTypes)
            .let { responseHandler.handle(it) }
            .map {
                // king may be null, in which case the result still carries the expiry time without
                // a user.
                KothResult(
                    it.expiresTime,
                    it.king?.toFeedUser()
                )
            }
            .await()
    }

    // region query builders

    private fun buildGendersQuery(genders: Set<Gender2>?): String? {
        // A null or empty set yields null instead of an empty string, so no gender filter is sent.
        if (genders.isNullOrEmpty()) return null
        // Values are joined in the set's iteration order; two genders produce a string of two
        // mapped values separated by one comma.
        return genders.joinToString(",") { it.toSoulGender() }
    }

    private fun buildSexualitiesQuery(sexualities: Set<Sexuality2>?): String? {
        if (sexualities.isNullOrEmpty()) return null
        return sexualities.joinToString(",") { it.toSoulSexuality() }
    }

    private fun buildLocationQuery(locationSource: LocationSource.CoordinateSource): String {
        // For example, lat 55.75, lng 37.62 and radius 10 give "55.75,37.62,10"; without a radius
        // the result is just "55.75,37.62".
        var result = "${locationSource.location.lat},${locationSource.location.lng}"
        locationSource.radiusKm?.let { result += ",$it" }
        return result
    }

    /**
     * An empty or null list sends no ordering, leaving the order to the server.
     */
    private fun buildOrderingQuery(orderings: List<FeedOrdering>?): String? {
        if (orderings.isNullOrEmpty()) return null
        return orderings.map {
            val field = when(it) {
                is FeedOrdering.Created -> "created_at"
                is FeedOrdering.Online -> "is_online"
                is FeedOrdering.Distance -> "distance"
            }
            // A leading minus marks descending order, and list order is kept. For example,
            // [Distance(asc), Created(desc)] becomes "distance,-created_at".
            if (it.asc) field else "-$field"
        }.joinToString(",")
    }

    // endregion
}
