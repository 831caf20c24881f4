/*
 * Checks the feed: listing, counting new users, King of the Hill, ordering, paging, location
 * sources and what each listed user carries. The poster helper creates each matching or
 * non-matching user in time order. Tests then set cities or kings straight in stand.feedState and
 * query from a separate signed-in user, with a session date taken after the posters exist.
 */
package com.solvovia.sdk.users

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.media.domain.model.AlbumPrivacy
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.ConsumeParams.AdditionalConsumeParams.GiftConsumeParams
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.Gender2
import com.solvovia.sdk.users.domain.model.Gender2.FEMALE
import com.solvovia.sdk.users.domain.model.Gender2.MALE
import com.solvovia.sdk.users.domain.model.Sexuality2
import com.solvovia.sdk.users.domain.model.Sexuality2.BISEXUAL
import com.solvovia.sdk.users.domain.model.Sexuality2.HETERO
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.LocationSource.CitySource
import com.solvovia.sdk.users.domain.model.feed.LocationSource.RegionSource
import com.solvovia.sdk.users.domain.model.feed.ReactionType
import com.solvovia.sdk.users.domain.model.toSoulGender
import com.solvovia.stub.BillingItem
import com.solvovia.stub.User
import com.solvovia.stub.cityJson
import com.solvovia.stub.setPaid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class FeedTest : StandInTest() {

    /** A user signed in as [text], a millisecond after the last, with this gender and sexuality, an announcement and [more]. */
    private suspend fun poster(gender: Gender2, sexuality: Sexuality2?, text: String, published: Boolean = true,
                               more: suspend SoulSdk.() -> Unit = {}): User {
        // The 2 ms sleep gives each poster a later creation time. The ordering, paging and
        // new-count checks rely on that.
        Thread.sleep(2)
        val sdk = signedIn(text)
        val patcher = sdk.users.userPatcher
        if (sexuality != null) patcher.setGenderCombo(gender, sexuality).blockingAwait()
        else patcher.patchUserParams(CurrentUserParameters(JsonObject().apply { addProperty("gender", gender.toSoulGender()) })).blockingAwait()
        sdk.users.announcement.setAnnouncementText(text)
        if (published) sdk.users.announcement.publish()
        sdk.more()
        return userOf(text)
    }

    private val women = FeedFilter(genders = setOf(FEMALE), sexualities = setOf(HETERO, BISEXUAL), locationSource = CitySource(1, false))

    @Test
    fun theFeedListsAndCountsMatchingAnnouncementsAndNamesTheKing() = runBlocking {
        val feed = signedIn("me").users.feed
        val ann = poster(FEMALE, HETERO, "Hi, I am Ann")
        poster(MALE, HETERO, "Bob here")
        val cat = poster(FEMALE, BISEXUAL, "Cat")
        poster(FEMALE, HETERO, "a draft", published = false)
        poster(FEMALE, null, "no sexuality")
        val session = Date()
        val page = feed.getFeedUsers(session, null, 1, women)
        // Newest first by default: Cat, then Ann. Bob fails the gender filter, the draft is
        // unpublished, and the user with no sexuality fails the sexuality filter.
        assertEquals(listOf(cat.id to "Cat", ann.id to "Hi, I am Ann"), page.result.map { it.id to it.announcement })
        assertEquals(listOf(BISEXUAL, HETERO), page.result.map { it.sexuality })
        assertTrue(page.isLastPage)

        poster(FEMALE, HETERO, "Dan, new")
        poster(MALE, BISEXUAL, "Eve, new")
        Thread.sleep(50) // the client's server clock may run a few ms behind the stand-in's
        // Only Dan counts, as a match created after the session. Eve is male.
        assertEquals(1, feed.getNewCount(session, women))

        val until = System.currentTimeMillis() + 3_600_000
        // Kings are keyed by city id and hold a user id and an expiry in milliseconds. Here ann
        // rules city 1 for an hour.
        stand.feedState.kings[1] = ann.id to until
        val koth = feed.getKoTH(CitySource(1, false), setOf(HETERO))
        assertEquals(ann.id to "Hi, I am Ann", koth.king?.id to koth.king?.announcement)
        assertEquals(until, koth.expiresTime?.time)
        // No king is returned for a sexuality set that ann does not match, or for another city.
        assertNull(feed.getKoTH(CitySource(1, false), setOf(BISEXUAL)).king)
        assertNull(feed.getKoTH(CitySource(2, false), emptySet()).king)
        // KoTH is asked by coordinates or city only; a region is refused before anything is sent.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { feed.getKoTH(RegionSource(10), emptySet()) } }
        Unit
    }

    @Test
    fun orderingPagesLocationsPhotosAndReactionsReachTheFeed() = runBlocking {
        val me = signedIn("me")
        val mine = userOf("me").id
        lateinit var photo: Photo
        // Ann's announcement gets a photo, and ann reacts to me and sends me a rose gift. The
        // checks below read these as an incoming LIKE and one incoming gift.
        val ann = poster(FEMALE, HETERO, "Ann") {
            media.albums.create(CreateAlbumParams("Feed", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
            photo = media.photos.create("Feed", png("ann.png", 4, 3), null).blockingGet()
            users.announcement.addPhoto(photo.id)
            like(this, mine)
            stand.setPaid("gift.rose", BillingItem("rose"))
            purchases.receipt(ReceiptParams("gift.rose", "t1", "sig", ReceiptType.PRODUCT)).blockingGet()
            purchases.consume(ConsumeParams("rose", 1, "c1", GiftConsumeParams(mine, null, null, null, "rose"))).blockingGet()
        }
        val cat = poster(FEMALE, HETERO, "Cat")
        val dan = poster(FEMALE, BISEXUAL, "Dan")
        // Only cat gets city 2, and the region 10 query still returns all three posters.
        stand.feedState.cities[cat.id] = cityJson(2, "Haarlem", 10, "North Holland", 100, "Netherlands", "NL")
        val session = Date()
        val oldestFirst = listOf(FeedOrdering.Created(asc = true))
        suspend fun ids(filter: FeedFilter, page: Int = 1, size: Int? = null) =
            me.users.feed.getFeedUsers(session, null, page, filter, oldestFirst, size).let { it.result.map { u -> u.id } to it.isLastPage }

        // Oldest first with pages of 2: page 1 holds ann and cat and is not the last page, and
        // page 2 holds dan and is the last.
        assertEquals(listOf(ann.id, cat.id) to false, ids(women.copy(locationSource = RegionSource(10)), 1, 2))
        assertEquals(listOf(dan.id) to true, ids(women.copy(locationSource = RegionSource(10)), 2, 2))
        assertEquals(listOf(cat.id) to true, ids(women.copy(locationSource = CitySource(2, true))))
        // hasPhoto keeps only ann, whose announcement is the only one with a photo.
        assertEquals(listOf(ann.id) to true, ids(women.copy(hasPhoto = true)))
        val annSeen = me.users.feed.getFeedUsers(session, null, 1, women.copy(hasPhoto = true)).result.single()
        assertEquals(photo.original.url to 4, annSeen.photos?.single()?.let { it.url to it.width })
        // Reactions are seen from me's side: a like comes in from ann, and none goes out.
        assertEquals(ReactionType.LIKE to ReactionType.NONE, annSeen.reactions.incoming to annSeen.reactions.outgoing)
        assertEquals(1, annSeen.reactions.incomingGifts)
        assertFalse(annSeen.isOnline)
    }
}
