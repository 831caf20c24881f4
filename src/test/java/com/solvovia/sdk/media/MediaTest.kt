/*
 * Checks the albums, photos, audio and download parts of the media API against the back end held
 * by stand. Each test signs users in, drives the API with blocking calls and checks both the
 * server's answers and the cached current user, which album and photo calls must keep in step.
 * Request counts on stand.server show when a call is refused on the client before any upload.
 * Robolectric supplies the app cache directory for the files and answers the media metadata
 * queries that the audio upload makes.
 */
package com.solvovia.sdk.media

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.media.domain.model.AlbumPrivacy
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumsParams
import com.solvovia.sdk.media.domain.model.GetAudioParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.GetPhotosParams
import com.solvovia.sdk.media.domain.model.PatchAlbumParams
import com.solvovia.sdk.media.domain.model.PatchPhotoParams
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.security.MessageDigest

class MediaTest : StandInTest() {

    /**
     * Writes bytes to a file of this name in the app cache directory and returns its file Uri. Any
     * earlier file with that name is overwritten.
     */
    private fun file(name: String, bytes: ByteArray): Uri =
        Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) })

    /**
     * Gives the cached current user's albums as name and privacy pairs. The tests use it to check
     * that album calls update the local copy and not only the server.
     */
    private fun SoulSdk.cachedAlbums() =
        users.getCurrentUser().blockingGet().albums.map { it.name to it.privacy }

    /**
     * Waits for the Single to end and casts its only error to SoulApiException. The assertion
     * fails if the Single succeeded, and the cast fails if it raised another type.
     */
    private fun Single<*>.apiError() = test().await().errors().single() as SoulApiException

    @Test
    fun albumsAreCreatedListedRenamedAndDeletedWithTheCachedUserFollowing() {
        val ann = signedIn("ann")
        val albums = ann.media.albums
        albums.create(CreateAlbumParams("Trips", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        albums.create(CreateAlbumParams("Diary", privacy = AlbumPrivacy.PRIVATE)).blockingGet()
        // The cached albums keep the order in which they were created.
        assertEquals(listOf("Trips" to AlbumPrivacy.PUBLIC, "Diary" to AlbumPrivacy.PRIVATE), ann.cachedAlbums())
        val (list, meta) = albums.get().blockingGet()
        assertEquals(listOf("Trips", "Diary"), list.map { it.name })
        assertEquals(2, meta.total)
        assertEquals(AlbumPrivacy.PRIVATE, albums.get(GetAlbumParams(albumName = "Diary")).blockingGet().privacy)

        // Renaming Trips to Travel with a new privacy replaces the album in place in the cached
        // list, so it stays ahead of Diary.
        val renamed = albums.update(PatchAlbumParams("Trips", "Travel", privacy = AlbumPrivacy.UNLISTED)).blockingGet()
        assertEquals("Travel" to AlbumPrivacy.UNLISTED, renamed.name to renamed.privacy)
        assertEquals(listOf("Travel" to AlbumPrivacy.UNLISTED, "Diary" to AlbumPrivacy.PRIVATE), ann.cachedAlbums())
        albums.delete("Diary").blockingAwait()
        assertEquals(listOf("Travel" to AlbumPrivacy.UNLISTED), ann.cachedAlbums())
        assertEquals(listOf("Travel"), albums.get().blockingGet().first.map { it.name })
        // After a refresh from the server, the list is the same as the one the local edits
        // produced.
        ann.users.refreshCurrentUser().blockingAwait()
        assertEquals(listOf("Travel" to AlbumPrivacy.UNLISTED), ann.cachedAlbums())
    }

    @Test
    fun anotherUserSeesNoPrivateAlbumAndNamesAreUniquePerUser() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        val annId = userOf("ann").id
        ann.media.albums.create(CreateAlbumParams("Trips", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        ann.media.albums.create(CreateAlbumParams("Diary", privacy = AlbumPrivacy.PRIVATE)).blockingGet()
        // Bob can also use the name Diary because album names only need to be unique for each
        // user.
        bob.media.albums.create(CreateAlbumParams("Diary", privacy = AlbumPrivacy.PRIVATE)).blockingGet()

        // Bob reads ann's albums by her id and sees only the public one. Her private album answers
        // 404.
        assertEquals(listOf("Trips"), bob.media.albums.get(GetAlbumsParams(annId)).blockingGet().first.map { it.name })
        assertEquals(404, bob.media.albums.get(GetAlbumParams(annId, "Diary")).apiError().httpCode)
        // If ann creates Trips a second time, the call fails with alias album_exists, even though
        // the privacy is different.
        val duplicate = ann.media.albums.create(CreateAlbumParams("Trips", privacy = AlbumPrivacy.PRIVATE)).apiError()
        assertEquals("album_exists", duplicate.info?.alias)
    }

    @Test
    fun photosAreUploadedReadReorderedMadeMainAndDeleted() {
        val ann = signedIn("ann")
        val photos = ann.media.photos
        ann.media.albums.create(CreateAlbumParams("Trips", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        // The first photo in an album becomes its main photo. The widths and heights come from the
        // generated images, 3 by 2 and 5 by 4.
        val first = photos.create("Trips", png("a.png", 3, 2), "camera").blockingGet()
        val second = photos.create("Trips", png("b.png", 5, 4), null).blockingGet()
        assertEquals(listOf(3 to 2, 5 to 4), listOf(first, second).map { it.original.width to it.original.height })
        assertEquals(listOf(true, false), listOf(first.main, second.main))
        assertEquals("camera", photos.get(GetPhotoParams(albumName = "Trips", photoId = first.id)).blockingGet().source)

        // Moving first to order 2 and making second the main photo gives the list second then
        // first. The cached album follows: second is its main photo and its photoCount is 2.
        photos.update(PatchPhotoParams("Trips", first.id, order = 2)).blockingGet()
        assertTrue(photos.update(PatchPhotoParams("Trips", second.id, mainPhoto = true)).blockingGet().main)
        val (list, meta) = photos.get(GetPhotosParams(albumName = "Trips")).blockingGet()
        assertEquals(listOf(second.id to true, first.id to false), list.map { it.id to it.main })
        assertEquals(2, meta.total)
        val cached = ann.users.getCurrentUser().blockingGet().albums.single()
        assertEquals(second.id to 2, cached.mainPhoto?.id to cached.photoCount)

        // Deleting the main photo clears mainPhoto in the cached album. The server lists the
        // remaining photo as main.
        photos.delete("Trips", second.id).blockingAwait()
        assertNull(ann.users.getCurrentUser().blockingGet().albums.single().mainPhoto)
        assertEquals(listOf(first.id to true), photos.get(GetPhotosParams(albumName = "Trips")).blockingGet().first.map { it.id to it.main })
    }

    @Test
    fun aPhotoOfAPrivateAlbumIsSeenOnlyByTheUserGrantedAccess() {
        val ann = signedIn("ann")
        val bob = signedIn("bob")
        val annId = userOf("ann").id
        ann.media.albums.create(CreateAlbumParams("Diary", privacy = AlbumPrivacy.PRIVATE)).blockingGet()
        val shown = ann.media.photos.create("Diary", png("a.png", 3, 2), null).blockingGet()
        val hidden = ann.media.photos.create("Diary", png("b.png", 2, 2), null).blockingGet()
        assertEquals(404, bob.media.photos.get(GetPhotoParams(annId, "Diary", shown.id)).apiError().httpCode)

        // The grant gives bob one photo only. The other photo in the same private album still
        // answers 404, and bob's listing holds just the granted one.
        ann.media.photos.update(PatchPhotoParams("Diary", shown.id, grantAccessToUserId = userOf("bob").id)).blockingGet()
        assertEquals(shown.id, bob.media.photos.get(GetPhotoParams(annId, "Diary", shown.id)).blockingGet().id)
        assertEquals(404, bob.media.photos.get(GetPhotoParams(annId, "Diary", hidden.id)).apiError().httpCode)
        assertEquals(listOf(shown.id), bob.media.photos.get(GetPhotosParams(annId, "Diary")).blockingGet().first.map { it.id })
    }

    @Test
    fun aNonImageUriIsRefusedBeforeAnythingIsSent() {
        val ann = signedIn("ann")
        ann.media.albums.create(CreateAlbumParams("Trips", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        // The request count is the same before and after. This shows the text file was refused
        // with IllegalArgumentException before any upload.
        val sent = stand.server.requestCount
        ann.media.photos.create("Trips", file("notes.txt", "hello".toByteArray()), null).test().await()
            .assertError(IllegalArgumentException::class.java)
        assertEquals(sent, stand.server.requestCount)
    }

    @Test
    fun audioIsUploadedWithItsLengthAndHashThenReadAndDeleted() {
        val ann = signedIn("ann")
        val bytes = ByteArray(3000) { it.toByte() }
        val uri = file("voice.mp3", bytes)
        val source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri)
        // The shadow retriever answers for this exact data source, so the upload reads a 4200 ms
        // duration and an audio flag without decoding the bytes.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4200")

        val audio = ann.media.audio.create(uri, null, null).blockingGet()
        assertEquals(4200, audio.duration)
        // MD5 gives 16 bytes, and each is formatted as two lowercase hex digits, so the server's
        // hash should be these 32 characters.
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        assertEquals(md5, stand.media.audio.getValue(audio.id).hash)
        assertEquals(audio, ann.media.audio.get(GetAudioParams(audioId = audio.id)).blockingGet())
        ann.media.audio.delete(audio.id).blockingAwait()
        assertEquals(404, ann.media.audio.get(GetAudioParams(audioId = audio.id)).apiError().httpCode)
    }

    @Test
    fun aServedFileIsDownloadedWithProgress() {
        val ann = signedIn("ann")
        ann.media.albums.create(CreateAlbumParams("Trips", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        val uri = png("big.png", 120, 120)
        val photo = ann.media.photos.create("Trips", uri, null).blockingGet()
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "downloads/big.png")

        // Each progress step is mapped to a pair of total and ready size. subscribeOn(io) keeps
        // the blocking download off the test thread, and toList collects every step.
        val progress = ann.media.filesDownloader.downloadFile(photo.original.url, target)
            .map { it.totalSize to it.readySize }.subscribeOn(Schedulers.io()).toList().blockingGet()
        val bytes = File(uri.path!!).readBytes()
        assertArrayEquals(bytes, target.readBytes())
        // The last step reports the full file size as both total and ready. Across the steps, the
        // ready size must grow strictly, and there must be more than one step.
        assertEquals(bytes.size.toLong() to bytes.size.toLong(), progress.last())
        assertTrue(progress.size > 1 && progress.zipWithNext().all { (a, b) -> a.second < b.second })

        val missing = File(target.parentFile, "missing.png")
        // A URL the server does not serve ends in IOException, and no partial target file is left
        // behind.
        ann.media.filesDownloader.downloadFile(photo.original.url + "-gone", missing).subscribeOn(Schedulers.io())
            .test().await().assertError(IOException::class.java)
        assertFalse(missing.exists())
    }
}
