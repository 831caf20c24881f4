/*
 * Checks the announcement API, whose suspend calls run inside runBlocking. One user sets the text,
 * adds three photos, deletes one, reorders the rest and publishes. The test then reads the
 * announcement back and checks that a refused photo and unpublishing change only what they should.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.media.domain.model.AlbumPrivacy
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnouncementTest : StandInTest() {

    @Test
    fun textPhotosOrderAndPublishingShowInTheAnnouncement() = runBlocking {
        val sdk = signedIn("me")
        val announcement = sdk.users.announcement
        sdk.media.albums.create(CreateAlbumParams("Me", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        val (p1, p2, p3) = listOf(100, 200, 300).map { width ->
            sdk.media.photos.create("Me", png("$width.png", width, 50), null).blockingGet()
        }
        assertEquals(Announcement.EMPTY, announcement.getAnnouncement())

        announcement.setAnnouncementText("Looking for a tennis partner")
        // After deleting p2 and ordering p3 before p1, the photos should read p3 then p1. Their
        // widths, 300 and 100, tell them apart.
        listOf(p1, p2, p3).forEach { announcement.addPhoto(it.id) }
        announcement.deletePhoto(p2.id)
        announcement.setPhotosOrder(listOf(p3.id, p1.id))
        announcement.publish()
        val published = announcement.getAnnouncement()
        assertEquals("Looking for a tennis partner", published.text)
        assertEquals(listOf(p3.id to 300, p1.id to 100), published.photos.map { it.id to it.width })
        assertEquals(p3.original.url, published.photos[0].url)
        assertTrue(published.isPublished)

        // A photo that is not one of mine is refused and leaves the announcement as it was.
        val error = assertThrows(SoulApiException::class.java) { runBlocking { announcement.addPhoto("p404") } }
        assertEquals(404, error.httpCode)
        announcement.unPublish()
        val unpublished = announcement.getAnnouncement()
        // The id and photos are the same as before the refused photo, and only the published flag
        // changes.
        assertEquals(published.id to published.photos, unpublished.id to unpublished.photos)
        assertFalse(unpublished.isPublished)
    }
}
