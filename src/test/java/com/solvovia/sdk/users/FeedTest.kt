package com.solvovia.sdk.users

import com.google.gson.JsonObject
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.users.domain.model.Gender2.FEMALE
import com.solvovia.sdk.users.domain.model.Sexuality2.BISEXUAL
import com.solvovia.sdk.users.domain.model.Sexuality2.HETERO
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.LocationSource.CitySource
import com.solvovia.sdk.users.domain.model.feed.LocationSource.RegionSource
import com.solvovia.sdk.users.domain.model.feed.ReactionType
import com.solvovia.stub.Announcement
import com.solvovia.stub.Reaction
import com.solvovia.stub.User
import com.solvovia.stub.cityJson
import com.solvovia.stub.sendGift
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class FeedTest : StandInTest() {

    /** A registered user with this gender and sexuality and an announcement (test setup), a millisecond after the last. */
    private fun poster(gender: String, sexuality: String?, text: String, published: Boolean = true): User {
        Thread.sleep(2)
        return stand.createUser().apply {
            section("filterable").addProperty("gender", gender)
            sexuality?.let { section("filterable").addProperty("sexuality", it) }
            stand.feedState.announcements[id] = Announcement("an-$id").also { it.text = text; it.published = published }
        }
    }

    private val women = FeedFilter(genders = setOf(FEMALE), sexualities = setOf(HETERO, BISEXUAL), locationSource = CitySource(1, false))

    @Test
    fun theFeedListsAndCountsMatchingAnnouncementsAndNamesTheKing() = runBlocking {
        val feed = signedIn("me").users.feed
        val ann = poster("f", "h", "Hi, I am Ann")
        poster("m", "h", "Bob here")
        val cat = poster("f", "b", "Cat")
        poster("f", "h", "a draft", published = false)
        poster("f", null, "no sexuality")
        val session = Date()
        val page = feed.getFeedUsers(session, null, 1, women)
        assertEquals(listOf(cat.id to "Cat", ann.id to "Hi, I am Ann"), page.result.map { it.id to it.announcement })
        assertEquals(listOf(BISEXUAL, HETERO), page.result.map { it.sexuality })
        assertTrue(page.isLastPage)

        poster("f", "h", "Dan, new")
        poster("m", "b", "Eve, new")
        Thread.sleep(50) // the client's server clock may run a few ms behind the stand-in's
        assertEquals(1, feed.getNewCount(session, women))

        val until = System.currentTimeMillis() + 3_600_000
        stand.feedState.kings[1] = ann.id to until
        val koth = feed.getKoTH(CitySource(1, false), setOf(HETERO))
        assertEquals(ann.id to "Hi, I am Ann", koth.king?.id to koth.king?.announcement)
        assertEquals(until, koth.expiresTime?.time)
        assertNull(feed.getKoTH(CitySource(2, false), emptySet()).king)
        // KoTH is asked by coordinates or city only; a region is refused before anything is sent.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { feed.getKoTH(RegionSource(10), emptySet()) } }
        Unit
    }

    @Test
    fun orderingPagesLocationsPhotosAndReactionsReachTheFeed() = runBlocking {
        val me = signedIn("me")
        val ann = poster("f", "h", "Ann")
        val cat = poster("f", "h", "Cat")
        val dan = poster("f", "b", "Dan")
        stand.feedState.cities[cat.id] = cityJson(2, "Haarlem", 10, "North Holland", 100, "Netherlands", "NL")
        stand.feedState.announcements.getValue(ann.id).photos += "p1"
        stand.photoJson = { owner, id -> // stands in for the media area: Ann's one photo
            if (owner == ann.id && id == "p1") JsonObject().apply {
                addProperty("id", id)
                add("original", JsonObject().apply { addProperty("url", "${stand.base}files/p1"); addProperty("width", 4); addProperty("height", 3) })
            } else null
        }
        val mine = userOf("me").id
        stand.reactions += Reaction(ann.id, mine, "liking", "liked", System.currentTimeMillis() + 60_000, System.currentTimeMillis())
        stand.sendGift(ann.id, mine, "rose", null, null, null)
        val session = Date()
        val oldestFirst = listOf(FeedOrdering.Created(asc = true))
        suspend fun ids(filter: FeedFilter, page: Int = 1, size: Int? = null) =
            me.users.feed.getFeedUsers(session, null, page, filter, oldestFirst, size).let { it.result.map { u -> u.id } to it.isLastPage }

        assertEquals(listOf(ann.id, cat.id) to false, ids(women.copy(locationSource = RegionSource(10)), 1, 2))
        assertEquals(listOf(dan.id) to true, ids(women.copy(locationSource = RegionSource(10)), 2, 2))
        assertEquals(listOf(cat.id) to true, ids(women.copy(locationSource = CitySource(2, true))))
        assertEquals(listOf(ann.id) to true, ids(women.copy(hasPhoto = true)))
        val annSeen = me.users.feed.getFeedUsers(session, null, 1, women.copy(hasPhoto = true)).result.single()
        assertEquals("${stand.base}files/p1" to 4, annSeen.photos?.single()?.let { it.url to it.width })
        assertEquals(ReactionType.LIKE to ReactionType.NONE, annSeen.reactions.incoming to annSeen.reactions.outgoing)
        assertEquals(1, annSeen.reactions.incomingGifts)
        assertFalse(annSeen.isOnline)
    }
}
