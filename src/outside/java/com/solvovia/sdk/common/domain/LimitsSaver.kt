/*
 * Merges limit data into the current user held by CurrentUserProvider, then stores the updated
 * user back with notify = true. Each public method reads the current user and builds a new
 * LimitsBundle, either by copying the stored one or by creating one. It then hands that bundle to
 * updateUserWithLimits. When there is no current user, nothing is saved.
 */
package com.solvovia.sdk.common.domain

import com.solvovia.sdk.common.data.rest.responseInfo.FTPFilterLimit
import com.solvovia.sdk.common.data.rest.responseInfo.FTPFiltersLimit
import com.solvovia.sdk.common.data.rest.responseInfo.FTPReactionsLimit
import com.solvovia.sdk.common.data.rest.responseInfo.FTPRecommendationsLimit
import com.solvovia.sdk.common.data.rest.responseInfo.LimitsBundle
import com.solvovia.sdk.users.domain.CurrentUserProvider
import com.solvovia.sdk.users.domain.model.CurrentUser

class LimitsSaver(private val currentUserProvider: CurrentUserProvider) {

    /**
     * Replaces the whole stored bundle, so a null argument clears every saved limit.
     */
    fun saveLimits(limits: LimitsBundle?) {
        currentUserProvider.getCurrentUser()?.let { currentUser ->
            updateUserWithLimits(currentUser, limits)
        }
    }

    /**
     * Only the recommendation limit changes, and the other fields of an existing bundle are kept.
     * A null limit is stored as null.
     */
    fun saveRecommendationsLimit(limit: FTPRecommendationsLimit?) {
        currentUserProvider.getCurrentUser()?.let { currentUser ->
            val limitsBundle = (currentUser.limitsBundle?.copy(recommendationLimit = limit)
                ?: LimitsBundle(recommendationLimit = limit))
            updateUserWithLimits(currentUser, limitsBundle)
        }
    }

    fun saveFilterLimit(filterName: String, limit: FTPFiltersLimit?) {
        currentUserProvider.getCurrentUser()?.let { currentUser ->
            val receivedLimit: FTPFilterLimit? = limit?.limits?.get(filterName)
            val filterLimits = currentUser.limitsBundle?.filtersLimits?.limits?.toMutableMap()
                ?: mutableMapOf()

            // Example: the stored map holds {a, b} and filterName is b, but the incoming map has
            // no b. Then b is removed and a stays.
            if (receivedLimit == null) {
                filterLimits.remove(filterName)
            } else {
                filterLimits[filterName] = receivedLimit
            }

            // If no bundle was stored and the map ends up empty, this yields null and the user is
            // saved with no bundle.
            val limitsBundle = when {
                // No filter limits left: clear them from the bundle
                filterLimits.isEmpty() -> currentUser.limitsBundle?.copy(filtersLimits = null)
                else -> {
                    val filterLimit = FTPFiltersLimit(limits = filterLimits)
                    currentUser.limitsBundle?.copy(filtersLimits = filterLimit)
                        ?: LimitsBundle(filtersLimits = filterLimit)
                }
            }
            updateUserWithLimits(currentUser, limitsBundle)
        }
    }

    /**
     * Works the same way as saveRecommendationsLimit, but for the reaction limit field.
     */
    fun saveReactionsLimit(limit: FTPReactionsLimit?) {
        currentUserProvider.getCurrentUser()?.let { currentUser ->
            val limitsBundle = (currentUser.limitsBundle?.copy(reactionLimit = limit)
                ?: LimitsBundle(reactionLimit = limit))
            updateUserWithLimits(currentUser, limitsBundle)
        }
    }

    private fun updateUserWithLimits(currentUser: CurrentUser, updatedLimitsBundle: LimitsBundle?) {
        val updatedUser = currentUser.copy(limitsBundle = updatedLimitsBundle)
        currentUserProvider.setCurrentUser(updatedUser, notify = true)
    }
}
