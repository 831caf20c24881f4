package com.solvovia.sdk.app

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.stub.setConstants
import com.solvovia.stub.setFeatures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppTest : StandInTest() {

    private fun json(text: String) = JsonParser().parse(text).asJsonObject

    @Test
    fun constantsAndFeaturesAreWhatTheStandInHolds() {
        stand.setConstants("prices", json("""{"gift": 5, "boost": 12}"""))
        stand.setConstants("limits", json("""{"likes": 30}"""))
        stand.setFeatures(json("""{"chat": true, "video": false}"""))
        val app = sdk().app
        assertEquals(12, app.getConstants("prices").blockingGet()["boost"].asInt)
        assertEquals(json("""{"likes": 30}"""), app.getConstants("limits").blockingGet())
        assertEquals(JsonObject(), app.getConstants("colours").blockingGet())

        // Not signed in: an anonymous user is made first, then the features are asked for it.
        val storage = MemoryAuthStorage()
        assertEquals(json("""{"chat": true, "video": false}"""), sdk(storage).app.getFeatures().blockingGet())
        assertTrue(stand.users.getValue(storage.anonymousUserId!!).anonymous)
        assertEquals(json("""{"chat": true, "video": false}"""), signedIn("ann").app.getFeatures().blockingGet())
    }

    @Test
    fun anAnonymousIdTheBackEndDoesNotKnowIsRefused() {
        val storage = MemoryAuthStorage().apply { anonymousUserId = "u404" }
        val error = sdk(storage).app.getFeatures().test().await().errors().single() as SoulApiException
        assertEquals(404, error.httpCode)
        // The refused id stays in storage; the 404 does not clear it.
        assertEquals("u404", storage.anonymousUserId)
    }

    @Test
    fun citiesAreFoundByQueryAndPaged() {
        val app = signedIn("ann").app
        // "am" is in Amsterdam, Rotterdam, Amstelveen and Hamburg.
        val first = app.getCities(1, "AM", 2).blockingGet()
        assertEquals(listOf("Amsterdam", "Rotterdam"), first.result.map { it.name })
        assertFalse(first.isLastPage)
        val second = app.getCities(2, "am", 2).blockingGet()
        assertEquals(listOf("Amstelveen", "Hamburg"), second.result.map { it.name })
        assertEquals(listOf("NL", "DE"), second.result.map { it.region.country.code })
        assertTrue(second.isLastPage)
        // With no page size given and no match, the result is empty and still marked as the last
        // page.
        val none = app.getCities(1, "Paris").blockingGet()
        assertTrue(none.result.isEmpty() && none.isLastPage)
        assertEquals(listOf("Amsterdam", "Berlin", "Lisbon"), app.getPopularCities().blockingGet().map { it.name })
    }
}
