/*
 * Checks how the current user is read, observed, refreshed and patched, both after sign-in and as
 * an anonymous user. Patches go through userPatcher and are then read back from the cached user or
 * straight from stand's user sections. That shows plain and incremental patches, locations,
 * availability and the gender combos, and that a refused patch changes nothing.
 */
package com.solvovia.sdk.users

import com.google.gson.JsonParser
import com.solvovia.sdk.MemoryAuthStorage
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.getPartnerCombos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CurrentUserTest : StandInTest() {

    /**
     * Parses JSON text into a JsonObject, used to build the parameters and to compare sections.
     */
    private fun json(text: String) = JsonParser().parse(text).asJsonObject

    @Test
    fun currentUserIsReadObservedAndRefreshed() {
        val users = signedIn("ann").users
        val ann = userOf("ann")
        assertEquals(ann.id, users.getCurrentUser().blockingGet().id)
        // Waiting for the first emission before the back-end change makes sure the second emission
        // comes from the refresh.
        val observer = users.observeCurrentUser().test().awaitCount(1)
        ann.section("publicVisible").addProperty("bio", "painter") // changed on the back end
        users.refreshCurrentUser().blockingAwait()
        observer.awaitCount(2).dispose()
        assertEquals(listOf(null, "painter"), observer.values().map { it.parameters.publicVisible!!["bio"]?.asString })
    }

    @Test
    fun patcherChangesShowInTheCurrentUser() {
        val users = signedIn("ann").users
        val patcher = users.userPatcher
        fun me() = users.getCurrentUser().blockingGet()
        patcher.patchUserParams(CurrentUserParameters(filterable = json("""{"age": 30, "city": "Leiden"}"""),
            publicVisible = json("""{"bio": "hi"}"""), private = json("""{"note": "n"}"""))).blockingAwait()
        // With isIncrement, numbers are added: age 30 plus 2 gives 32, and visits, which was
        // absent, becomes 3. City and the other sections are left as they were.
        patcher.patchUserParams(CurrentUserParameters(filterable = json("""{"age": 2}"""),
            publicWritable = json("""{"visits": 3}""")), isIncrement = true).blockingAwait()
        // An announcement alone goes to its own route; the rest of publicVisible stays.
        patcher.patchUserParams(CurrentUserParameters(publicVisible = json("""{"announcement": "Hello"}"""))).blockingAwait()
        with(me().parameters) {
            assertEquals(json("""{"age": 32, "city": "Leiden"}"""), filterable)
            assertEquals(json("""{"bio": "hi", "announcement": "Hello"}"""), publicVisible)
            assertEquals(json("""{"visits": 3}"""), publicWritable)
            assertEquals(json("""{"note": "n"}"""), private)
        }

        // setLocation writes a lat and lng object under filterable.location.
        patcher.setLocation(Location(52.16, 4.49)).blockingAwait()
        assertEquals(json("""{"lat": 52.16, "lng": 4.49}"""), me().parameters.filterable!!["location"])
        patcher.setAvailable(3600, Location(51.92, 4.48)).blockingAwait()
        val till = me().parameters.filterable!!["availableTill"].asLong
        // availableTill is the server's time in seconds plus 3600, within 5 s. setAvailable also
        // replaces the location.
        assertTrue(Math.abs(till - (stand.now() / 1000 + 3600)) <= 5)
        assertEquals(51.92, me().parameters.filterable!!["location"].asJsonObject["lat"].asDouble, 0.0)
        patcher.setUnavailable().blockingAwait()
        // setUnavailable writes -1 to availableTill.
        assertEquals(-1, me().parameters.filterable!!["availableTill"].asLong)

        patcher.setGenderCombo(Gender2.MALE, Sexuality2.GAY).blockingAwait()
        val me = me()
        assertEquals(Gender2.MALE to Sexuality2.GAY, me.gender to me.sexuality)
        // For a gay man, the partner combos are keyed by male and nonbinary.
        assertEquals(setOf(Gender2.MALE, Gender2.NONBINARY), me.gender!!.getPartnerCombos(me.sexuality!!).keys)
        assertTrue(Gender2.MALE.getPartnerCombos(Sexuality2.LESBIAN).isEmpty()) // a sexuality a man can't have
    }

    @Test
    fun aRefusedIncrementChangesNothingAndANullLocationRemovesIt() {
        val users = signedIn("ann").users
        val patcher = users.userPatcher
        patcher.patchUserParams(CurrentUserParameters(filterable = json("""{"age": 30, "city": "Leiden"}"""))).blockingAwait()
        patcher.setLocation(Location(52.16, 4.49)).blockingAwait()
        // "city" holds text, so adding to it is refused, and "age" is left as it was.
        val error = patcher.patchUserParams(CurrentUserParameters(filterable = json("""{"age": 1, "city": 1}""")), true)
            .test().await().errors().single() as SoulApiException
        assertEquals("not_a_number", error.info?.alias)
        // The whole patch is refused, so the back end's age stays at 30. This is checked directly
        // on stand's user.
        assertEquals(30, userOf("ann").section("filterable")["age"].asInt)
        // A null location removes the key instead of storing null, and the other filterable keys
        // stay.
        patcher.setLocation(null).blockingAwait()
        val filterable = users.getCurrentUser().blockingGet().parameters.filterable!!
        assertFalse(filterable.has("location"))
        assertEquals(30, filterable["age"].asInt)
    }

    @Test
    fun withoutSignInTheCurrentUserIsAnAnonymousOneThatCanBePatched() {
        val storage = MemoryAuthStorage()
        // With no sign-in, the current user is an anonymous back-end user whose id is kept in the
        // storage.
        val users = sdk(storage).users
        val me = users.getCurrentUser().blockingGet()
        assertEquals(storage.anonymousUserId, me.id)
        assertTrue(stand.users.getValue(me.id).anonymous)
        users.userPatcher.setGenderCombo(Gender2.FEMALE, Sexuality2.BISEXUAL).blockingAwait()
        users.userPatcher.patchUserParams(CurrentUserParameters(publicVisible = json("""{"bio": "hi"}"""))).blockingAwait()
        // A second app on the same anonymous id reads it back from the back end.
        val again = sdk(MemoryAuthStorage().apply { anonymousUserId = me.id }).users.getCurrentUser().blockingGet()
        assertEquals(Gender2.FEMALE to Sexuality2.BISEXUAL, again.gender to again.sexuality)
        assertEquals("hi", again.parameters.publicVisible!!["bio"].asString)
        // An anonymous id the back end does not know is refused.
        storage.anonymousUserId = "u404"
        val error = users.refreshCurrentUser().test().await().errors().single() as SoulApiException
        assertEquals(404, error.httpCode)
    }
}
