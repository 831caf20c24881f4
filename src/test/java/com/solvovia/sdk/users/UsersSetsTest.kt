/*
 * Checks the users sets API on the set "nearby": paging and date windows over its users, patching
 * its filter, reactions and settings, and counting the users that match. Three users, ann (f), bob
 * (m) and cat (f), are made one after another, so their creation times put them in that order. The
 * patched gender filter narrows "nearby" to ann and cat, while "everyone" still counts all three.
 * A refused patch leaves the stored filter in place.
 */
package com.solvovia.sdk.users

import com.google.gson.JsonObject
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.data.rest.model.response.FilterUsersMeta
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.FilterReaction
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.base.Filter
import com.solvovia.sdk.users.domain.model.filter.base.FilterBuilder
import com.solvovia.stub.User
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class UsersSetsTest : StandInTest() {

    /** A user signed in as [login], created at least a millisecond after the previous one, who sets [gender]. */
    private fun other(login: String, gender: String): User {
        // Without the pause, two users could share a creation millisecond, and the window from
        // bob.created to cat.created below would then hold no one.
        Thread.sleep(2)
        val filterable = JsonObject().apply { addProperty("gender", gender) }
        signedIn(login).users.userPatcher.patchUserParams(CurrentUserParameters(filterable)).blockingAwait()
        return userOf(login)
    }

    @Test
    fun aSetPagesItsUsersAndThePatchedFilterNarrowsItAndItsCount() {
        val sets = signedIn("me").users.usersSets
        val (ann, bob, cat) = listOf(other("ann", "f"), other("bob", "m"), other("cat", "f"))
        // Both paging numbers are 1, so the page skips ann and takes one user, bob. The meta then
        // gives after = 1 + 1 = 2 of total 3.
        val page = sets.getUsersFromSet("nearby", FilterOffsetParams(1, 1, null, null, null)).blockingGet()
        assertEquals(listOf(bob.id), page.users.map { it.id })
        assertEquals(FilterUsersMeta(limit = 1, after = 2, total = 3), page.meta)
        // The window starts at bob's creation time and stops at cat's. The test expects bob inside
        // and cat outside, so the start is counted and the end is not.
        val since = sets.getUsersFromSet("nearby", FilterOffsetParams(null, null, Date(bob.created), Date(cat.created), null))
        assertEquals(listOf(bob.id), since.blockingGet().users.map { it.id })

        val women = FilterBuilder().apply { equal("gender", "f") }.build()
        val liked = FilterBuilder().apply { equal("liking", "liked") }.build()
        val settings = JsonObject().apply { addProperty("sort", "new") }
        val patched = sets.patchFilter("nearby", UsersSetFilterPatchParams(women, FilterReaction(sentByMe = liked), settings)).blockingGet()
        assertEquals(women.asJson(), patched.filter.asJson())
        assertEquals(liked.asJson(), patched.reactions.sentByMe?.asJson())
        assertEquals(settings, sets.getFilter("nearby").blockingGet().settings)
        assertEquals(listOf(ann.id, cat.id), sets.getUsersFromSet("nearby").blockingGet().users.map { it.id })
        assertEquals(2, sets.getFilterUsersCount("nearby").blockingGet().total)
        // The filter was patched on "nearby" only, so "everyone" still counts all three users.
        assertEquals(3, sets.getFilterUsersCount("everyone").blockingGet().total)

        // A condition the back end does not know is refused, and the stored filter stays.
        val unknown = Filter(JsonObject().apply { addProperty("gender__like", "f") })
        val error = sets.patchFilter("nearby", UsersSetFilterPatchParams(unknown)).test().await().errors().single()
        assertEquals(400, (error as SoulApiException).httpCode)
        assertEquals(2, sets.getFilterUsersCount("nearby").blockingGet().total)
    }
}
