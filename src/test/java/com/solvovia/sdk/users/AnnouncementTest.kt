package com.solvovia.sdk.users

import com.google.gson.JsonObject
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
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
        val announcement = signedIn("me").users.announcement
        val me = userOf("me").id
        val sizes = mapOf("p1" to 100, "p2" to 200, "p3" to 300)
        stand.photoJson = { owner, id -> // stands in for the media area: my photos p1..p3
            sizes[id]?.takeIf { owner == me }?.let { width ->
                JsonObject().apply {
                    addProperty("id", id)
                    add("original", JsonObject().apply { addProperty("url", "${stand.base}files/$id"); addProperty("width", width); addProperty("height", 50) })
                }
            }
        }
        assertEquals(Announcement.EMPTY, announcement.getAnnouncement())

        announcement.setAnnouncementText("Looking for a tennis partner")
        listOf("p1", "p2", "p3").forEach { announcement.addPhoto(it) }
        announcement.deletePhoto("p2")
        announcement.setPhotosOrder(listOf("p3", "p1"))
        announcement.publish()
        val published = announcement.getAnnouncement()
        assertEquals("Looking for a tennis partner", published.text)
        assertEquals(listOf("p3" to 300, "p1" to 100), published.photos.map { it.id to it.width })
        assertEquals("${stand.base}files/p3", published.photos[0].url)
        assertTrue(published.isPublished)

        // A photo that is not one of mine is refused and leaves the announcement as it was.
        val error = assertThrows(SoulApiException::class.java) { runBlocking { announcement.addPhoto("p9") } }
        assertEquals(404, error.httpCode)
        announcement.unPublish()
        val unpublished = announcement.getAnnouncement()
        assertEquals(published.id to published.photos, unpublished.id to unpublished.photos)
        assertFalse(unpublished.isPublished)
    }
}
