/*
 * Checks how one signed-in user, ann, reads other users' profiles, edits their publicly writable
 * data and asks for her own location by IP. Bob and Cat first patch their publicly visible
 * parameters with their own names, and ann's getUser must return those names. The publicly
 * writable part of a profile is a JSON object keyed by field: a write sets one key, a write
 * flagged true adds to the stored number, and a delete removes the key.
 */
package com.solvovia.sdk.users

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.stub.ClientLocation
import org.junit.Assert.assertEquals
import org.junit.Test

class OtherUserTest : StandInTest() {

    /**
     * Parses a JSON text into a Gson object, so that expected answers can be written as literals.
     */
    private fun json(text: String) = JsonParser().parse(text).asJsonObject

    @Test
    fun anotherUsersProfileAndPublicWritable() {
        val users = signedIn("ann").users
        val (bob, cat) = listOf("Bob", "Cat").map { name ->
            val publicVisible = json("""{"name": "$name"}""")
            signedIn(name).users.userPatcher.patchUserParams(CurrentUserParameters(publicVisible = publicVisible)).blockingAwait()
            userOf(name)
        }
        assertEquals(listOf("Bob", "Cat"), listOf(bob, cat).map {
            users.getUser(it.id).blockingGet().parameters.publicVisible!!["name"].asString
        })
        val error = users.getUser("u404").test().await().errors().single() as SoulApiException
        assertEquals(404, error.httpCode)

        users.writeToPublicWritable(bob.id, "likes", JsonPrimitive(1)).blockingGet()
        // With the last argument true, the 2 is added to the stored 1, and the answer is the whole
        // object with likes at 3.
        assertEquals(json("""{"likes": 3}"""), users.writeToPublicWritable(bob.id, "likes", JsonPrimitive(2), true).blockingGet())
        users.writeToPublicWritable(bob.id, "tags", JsonArray().apply { add("art"); add("jazz") }).blockingGet()
        assertEquals(json("""{"likes": 3, "tags": ["art", "jazz"]}"""), users.getPublicWritable(bob.id).blockingGet())
        users.deleteFromPublicWritable(bob.id, "tags").blockingGet()
        assertEquals(json("""{"likes": 3}"""), users.getPublicWritable(bob.id).blockingGet())
        // Nobody wrote to Cat's part, so it comes back as an empty object.
        assertEquals(json("{}"), users.getPublicWritable(cat.id).blockingGet())
    }

    @Test
    fun geoIpLocationIsWhatTheBackEndSaysOfTheCaller() {
        val users = signedIn("ann").users
        assertEquals(LocationBundle(null, "", ""), users.getGeoIPLocation().blockingGet())
        stand.clientLocation = ClientLocation("PT", "Lisbon", 38.72, -9.14)
        assertEquals(LocationBundle(Location(38.72, -9.14), "PT", "Lisbon"), users.getGeoIPLocation().blockingGet())
    }
}
