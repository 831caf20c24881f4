/*
 * Checks that the recommendations filter a user patches decides which other users the
 * recommendations list and the roulette return. Four users set gender and age as filterable
 * parameters. With no filter yet, the list returns all four in the order they were made. After the
 * patch, the filter and settings are read back unchanged, and every later list, roulette and
 * filter read follows that filter.
 */
package com.solvovia.sdk.users

import com.google.gson.JsonObject
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.base.FilterBuilder
import com.solvovia.stub.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RecommendationsTest : StandInTest() {

    /** A user signed in as [login] who sets these filterable parameters. */
    private fun other(login: String, gender: String, age: Int): User {
        val filterable = JsonObject().apply { addProperty("gender", gender); addProperty("age", age) }
        signedIn(login).users.userPatcher.patchUserParams(CurrentUserParameters(filterable)).blockingAwait()
        return userOf(login)
    }

    @Test
    fun thePatchedFilterChoosesWhomTheListAndRouletteReturn() {
        val recommendations = signedIn("me").users.recommendations
        val (ann, bob, cat, dan) = listOf(other("ann", "f", 25), other("bob", "m", 30), other("cat", "f", 41), other("dan", "n", 33))
        assertEquals(JsonObject(), recommendations.getRecommendationsFilter().blockingGet().settings)
        assertEquals(listOf(ann, bob, cat, dan).map { it.id },
            recommendations.getRecommendationsList("t1", "s1").blockingGet().map { it.id })

        // The filter keeps users whose gender is f or n and whose age is below 40. Ann (f, 25) and
        // Dan (n, 33) pass, Bob fails on gender, and Cat (f, 41) fails on age.
        val filter = FilterBuilder().apply { inStrings("gender", listOf("f", "n")); lessThan("age", 40) }.build()
        val settings = JsonObject().apply { addProperty("radiusKm", 25) }
        val patched = recommendations.patchRecommendationsFilter(RecommendationsFilterPatchParams(filter, settings)).blockingGet()
        assertEquals(filter.asJson(), patched.filter.asJson())
        assertEquals(settings, patched.settings)

        assertEquals(listOf(ann.id, dan.id), recommendations.getRecommendationsList("t2", "s1").blockingGet().map { it.id })
        // The extra argument 1 cuts the same filtered answer down to its first user, ann.
        assertEquals(listOf(ann.id), recommendations.getRecommendationsList("t3", "s1", 1).blockingGet().map { it.id })
        assertEquals(listOf(ann.id, dan.id), recommendations.getRecommendationsRoulette().blockingGet().map { it.id })
        assertEquals(filter.asJson(), recommendations.getRecommendationsFilter().blockingGet().filter.asJson())
        // A condition on an empty list is refused by FilterBuilder before anything is sent.
        assertThrows(IllegalArgumentException::class.java) { FilterBuilder().inStrings("gender", emptyList()) }
    }
}
