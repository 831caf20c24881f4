/*
 * Implements MediaRepository over REST: each operation builds a request body or multipart form,
 * sends it through MediaApi wrapped by ResponseHandler, and maps the response to a domain model.
 * Read operations choose the "me" endpoints when the requested userId is null, blank or equal to
 * the stored auth userId, and the "users" endpoints otherwise. Album and photo writes then mirror
 * their effect into the cached current user held by CurrentUserProvider. Each cache write reads
 * the user, copies it with a new album list and stores it back. Uploads read the whole Uri into
 * memory after checking its MIME type.
 */
package com.solvovia.sdk.media.data

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.data.rest.MediaApi
import com.solvovia.sdk.media.data.rest.model.mapToParam
import com.solvovia.sdk.media.data.rest.model.toAlbumFull
import com.solvovia.sdk.media.data.rest.model.toAlbumPreview
import com.solvovia.sdk.media.data.rest.model.toAudio
import com.solvovia.sdk.media.data.rest.model.toPhoto
import com.solvovia.sdk.media.data.rest.model.request.AlbumBody
import com.solvovia.sdk.media.data.rest.model.request.GrantAccessBody
import com.solvovia.sdk.media.data.rest.model.request.PhotoBody
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumsParams
import com.solvovia.sdk.media.domain.model.GetAudioParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.GetPhotosParams
import com.solvovia.sdk.media.domain.model.PatchAlbumParams
import com.solvovia.sdk.media.domain.model.PatchPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The context is used for content resolution and audio metadata, soulConfig supplies the API
 * version for each endpoint, and authStorage identifies the signed-in user. currentUserProvider
 * holds the cached user that the private helpers keep in step with successful writes.
 */
internal class MediaRestRepository(
    private val context: Context,
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val mediaApi: MediaApi,
    private val responseHandler: ResponseHandler,
    private val currentUserProvider: CurrentUserProvider,
) : MediaRepository {
    /**
     * Privacy is converted with mapToParam. The cache append runs in doOnSuccess, so a failed
     * request leaves the cached user untouched.
     */
    override fun createAlbum(params: CreateAlbumParams): Single<AlbumPreview> {
        val body = AlbumBody(
            name = params.name,
            order = params.order,
            privacy = params.privacy.mapToParam(),
            expiresTime = params.expiresTime,
            parameters = params.parameters
        )
        return responseHandler.handle(
            mediaApi.createAlbum(soulConfig.api.me.album.version, body)
        )
            .map {
                it.album.toAlbumPreview()
            }
            .doOnSuccess {
                addAlbumToCachedUser(it)
            }
    }

    /**
     * albumName names the album on the server and in the cache, while newAlbumName is the value
     * sent as its name. The cached entry is found by the old name and replaced by the returned
     * preview, so a rename does not leave two entries.
     */
    override fun patchAlbum(params: PatchAlbumParams): Single<AlbumPreview> {
        val body = AlbumBody(
            name = params.newAlbumName,
            order = params.order,
            privacy = params.privacy?.mapToParam(),
            expiresTime = params.expiresTime,
            parameters = params.parameters
        )
        return responseHandler.handle(
            mediaApi.patchAlbum(params.albumName, soulConfig.api.me.album.version, body)
        )
            .map {
                it.album.toAlbumPreview()
            }
            .doOnSuccess {
                updateAlbumOfCachedUser(params.albumName, it)
            }
    }

    /**
     * ignoreElement discards the response body. The cached album is removed only after the request
     * completes, never on error.
     */
    override fun deleteAlbum(albumName: String): Completable {
        return responseHandler.handle(
            mediaApi.deleteAlbum(
                albumName,
                soulConfig.api.me.album.version
            )
        )
            .ignoreElement()
            .doOnComplete {
                deleteAlbumOfCachedUser(albumName)
            }
    }

    /**
     * Uses the photo-listing endpoints with null offset and limit and keeps only the album part of
     * the response.
     */
    override fun getAlbum(params: GetAlbumParams): Single<AlbumPreview> {
        val userId = params.userId
        val albumName = params.albumName

        // An own-user check, repeated in the other read methods. With userId null or "", or equal
        // to authStorage.userId, the "me" endpoint is called. With any other id the "users"
        // endpoint is called with that id, and isNullOrBlank's smart cast makes it non-null there.
        return if (userId.isNullOrBlank() || authStorage.userId == params.userId) {
            responseHandler.handle(
                mediaApi.getMyPhotos(
                    albumName,
                    soulConfig.api.me.albums.version,
                    null,
                    null,
                    params.source
                )
            )
                .map {
                    it.album.toAlbumPreview()
                }
        } else {
            responseHandler.handle(
                mediaApi.getPhotos(
                    userId,
                    albumName,
                    soulConfig.api.users.albums.version,
                    null,
                    null,
                    params.source
                )
            )
                .map {
                    it.album.toAlbumPreview()
                }
        }
    }

    /**
     * Null params make offset, limit and userId all null, so the "me" endpoint is called without
     * paging values.
     */
    override fun getAlbums(params: GetAlbumsParams?): Single<Pair<List<AlbumPreview>, PaginationMeta>> {
        val userId = params?.userId
        val offset = params?.offsetParams?.offset
        val limit = params?.offsetParams?.limit
        return if (userId.isNullOrBlank() || authStorage.userId == params?.userId) {
            responseHandler.handle(
                mediaApi.getMyAlbums(
                    soulConfig.api.me.albums.version,
                    offset,
                    limit
                )
            )
                .map {
                    // Pairs the mapped previews with the server's pagination meta, keeping the
                    // list order.
                    it.albums.map { it.toAlbumPreview() } to it.meta
                }
        } else {
            responseHandler.handle(
                mediaApi.getAlbums(
                    userId,
                    soulConfig.api.users.albums.version,
                    offset,
                    limit
                )
            )
                .map {
                    it.albums.map { it.toAlbumPreview() } to it.meta
                }
        }
    }

    override fun addPhoto(albumName: String, photo: Uri, photoSource: String?): Single<Photo> {
        // Defer moves file reading and the require checks in getMediaData to subscription time.
        // Their IllegalArgumentException then reaches the subscriber as onError instead of being
        // thrown by addPhoto itself.
        return Single.defer {
            val (mediaType, photoBytes) = getMediaData(photo, "image")
            val requestBody = RequestBody.create(mediaType, photoBytes)
            // The file part is named "photo" with the filename "photo", whatever the Uri was
            // called.
            val body = MultipartBody.Part.createFormData("photo", "photo", requestBody)
            // When no source is given, the literal "unknown" is sent.
            val source = MultipartBody.Part.createFormData("source", photoSource ?: "unknown")
            responseHandler.handle(
                mediaApi.addPhoto(
                    albumName,
                    soulConfig.api.me.album.version,
                    body,
                    source
                )
            )
                .map {
                    it.photo.toPhoto()
                }
                .doOnSuccess {
                    // Raises the cached album's photo count and may set its main photo; see
                    // addPhotoToCachedUser.
                    addPhotoToCachedUser(albumName, it)
                }
        }
    }

    /**
     * Three paths: a patch followed by a grant, a fetch followed by a grant, or a patch alone. For
     * example, grantAccessToUserId "u1" with changed photo params patches, then grants, then emits
     * the patched photo. "u1" with nothing changed skips the patch and fetches the photo before
     * granting. A null grantAccessToUserId only patches. andThen(Single.just(photo)) turns the
     * grant's completion back into the photo, and a failed grant fails the whole Single.
     */
    override fun patchPhoto(params: PatchPhotoParams): Single<Photo> {
        val albumName = params.albumName
        val photoId = params.photoId
        val version = soulConfig.api.me.photo.version
        val needsGrantAccess = params.grantAccessToUserId != null
        val photoParamsChanged = params.arePhotoParamsChanged()

        return when {
            // The !! below relies on needsGrantAccess having been derived from this same property
            // being non-null.
            needsGrantAccess && photoParamsChanged ->
                performPatchPhoto(params, albumName, photoId, version)
                    .flatMap { photo ->
                        grantAccessToPhoto(
                            albumName,
                            photoId,
                            params.grantAccessToUserId!!,
                            version
                        ).andThen(Single.just(photo))
                    }
            needsGrantAccess && !photoParamsChanged ->
                getPhoto(GetPhotoParams(photoId = photoId, albumName = albumName))
                    .flatMap { photo ->
                        grantAccessToPhoto(
                            albumName,
                            photoId,
                            params.grantAccessToUserId!!,
                            version
                        ).andThen(Single.just(photo))
                    }
            else -> performPatchPhoto(params, albumName, photoId, version)
        }.doOnSuccess {
            // params.albumId is passed as the album name to look up in the cache, falling back to
            // albumName when it is null.
            patchPhotoOfCachedUser(albumName, params.albumId, it, params.mainPhoto)
        }
    }

    override fun getPhoto(params: GetPhotoParams): Single<Photo> {
        // Destructuring follows the component order userId, albumName, photoId.
        val (userId, albumName, photoId) = params
        return if (userId.isNullOrBlank() || authStorage.userId == params.userId) {
            responseHandler.handle(
                mediaApi.getMyPhoto(
                    albumName,
                    photoId,
                    soulConfig.api.me.photo.version
                )
            )
                .map {
                    it.photo.toPhoto()
                }
        } else {
            responseHandler.handle(
                mediaApi.getPhoto(
                    userId,
                    albumName,
                    photoId,
                    soulConfig.api.users.photo.version
                )
            )
                .map {
                    it.photo.toPhoto()
                }
        }
    }

    /**
     * Same own-user routing as getAlbum, but with caller-supplied paging. Only the photos of the
     * full album mapping are returned, together with the meta.
     */
    override fun getPhotos(params: GetPhotosParams): Single<Pair<List<Photo>, PaginationMeta>> {
        val userId = params.userId
        val albumName = params.albumName
        val offset = params.offsetParams?.offset
        val limit = params.offsetParams?.limit
        return if (userId.isNullOrBlank() || authStorage.userId == params.userId) {
            responseHandler.handle(
                mediaApi.getMyPhotos(
                    albumName,
                    soulConfig.api.me.album.version,
                    offset,
                    limit,
                    params.source
                )
            )
        } else {
            responseHandler.handle(
                mediaApi.getPhotos(
                    userId,
                    albumName,
                    soulConfig.api.users.album.version,
                    offset,
                    limit,
                    params.source
                )
            )
        }.map {
            it.album.toAlbumFull().photos to it.meta
        }
    }

    /**
     * The cache step only clears a main photo that matches photoId; the cached photoCount is left
     * as it was.
     */
    override fun deletePhoto(albumName: String, photoId: String): Completable {
        return responseHandler.handle(
            mediaApi.deletePhoto(
                albumName,
                photoId,
                soulConfig.api.me.album.version
            )
        )
            .ignoreElement()
            .doOnComplete {
                deletePhotoOfCachedUser(albumName, photoId)
            }
    }

    /**
     * Unlike addPhoto this is not deferred. Reading bytes, measuring duration and hashing all run
     * at call time, so a bad Uri throws from the call itself.
     */
    override fun addAudio(audio: Uri, chatId: String?, userId: String?): Single<Audio> {
        val (mediaType, bytes) = getMediaData(audio, "audio")
        val audioBody = RequestBody.create(mediaType, bytes)
        val duration = AudioLengthRetriever(context).getDuration(audio)
        val hash = Md5HashBuilder(context).getHash(audio)
        // Form fields are file, then chat_id and user_id only when non-null, then duration as
        // decimal text and the hash.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "audio files", audioBody)
            .apply {
                if (chatId != null) {
                    addFormDataPart("chat_id", chatId)
                }
                if (userId != null) {
                    addFormDataPart("user_id", userId)
                }
            }
            .addFormDataPart("duration", duration.toString())
            .addFormDataPart("hash", hash)
            .build()

        return responseHandler.handle(
            mediaApi.addAudio(body, version = soulConfig.api.me.audio.version)
        ).map {
            it.audio.toAudio()
        }
    }

    /**
     * Same own-user rule as getPhoto, choosing between the "me" and "users" audio versions.
     */
    override fun getAudio(params: GetAudioParams): Single<Audio> {
        val audioId = params.audioId
        val userId = params.userId
        return if (userId.isNullOrBlank() || authStorage.userId == params.userId) {
            responseHandler.handle(
                mediaApi.getMyAudio(
                    audioId,
                    version = soulConfig.api.me.audio.version
                )
            )
        } else {
            responseHandler.handle(
                mediaApi.getAudio(
                    userId,
                    audioId,
                    version = soulConfig.api.users.audio.version
                )
            )
        }.map { it.audio.toAudio() }
    }

    /**
     * Audio is not held on the cached user, so nothing is updated locally.
     */
    override fun deleteAudio(audioId: String): Completable {
        return responseHandler.handle(
            mediaApi.deleteAudio(
                audioId,
                soulConfig.api.me.audio.version
            )
        ).ignoreElement()
    }

    /**
     * A missing cached user makes this a no-op. The album is appended at the end of the list.
     */
    private fun addAlbumToCachedUser(album: AlbumPreview) {
        val user = currentUserProvider.getCurrentUser() ?: return

        val newAlbums = user.albums.toMutableList().apply {
            add(album)
        }
        val updatedUser = user.copy(albums = newAlbums)
        currentUserProvider.setCurrentUser(updatedUser)
    }

    private fun updateAlbumOfCachedUser(albumName: String, album: AlbumPreview) {
        val user = currentUserProvider.getCurrentUser() ?: return

        // Matching is by exact name, and the first match wins if names repeat. A missing album is
        // a no-op.
        val indexOfExistedAlbum = user.albums.indexOfFirst { it.name == albumName }
        if (indexOfExistedAlbum == -1) {
            return
        } else {
            val newAlbums = user.albums.toMutableList().apply {
                set(indexOfExistedAlbum, album)
            }
            val updatedUser = user.copy(albums = newAlbums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Removes only the first album with this name.
     */
    private fun deleteAlbumOfCachedUser(albumName: String) {
        val user = currentUserProvider.getCurrentUser() ?: return

        val indexOfExistedAlbum = user.albums.indexOfFirst { it.name == albumName }
        if (indexOfExistedAlbum == -1) {
            return
        } else {
            val newAlbums = user.albums.toMutableList().apply {
                removeAt(indexOfExistedAlbum)
            }
            val updatedUser = user.copy(albums = newAlbums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Raises photoCount by one and sets mainPhoto only when the album had none. For example,
     * photoCount 3 with main photo p1 becomes 4 and keeps p1. An empty album with count 0 and no
     * main photo becomes 1 with the new photo as main.
     */
    private fun addPhotoToCachedUser(albumName: String, photo: Photo) {
        val user = currentUserProvider.getCurrentUser() ?: return

        val indexOfExistedAlbum = user.albums.indexOfFirst { it.name == albumName }
        if (indexOfExistedAlbum == -1) {
            return
        } else {
            val existedAlbum = user.albums[indexOfExistedAlbum]
            val updatedMainPhoto = if (existedAlbum.mainPhoto == null) {
                photo
            } else {
                existedAlbum.mainPhoto ?: photo
            }

            val updatedAlbum = existedAlbum.copy(
                photoCount = existedAlbum.photoCount + 1,
                mainPhoto = updatedMainPhoto
            )

            val newAlbums = user.albums.toMutableList().apply {
                set(indexOfExistedAlbum, updatedAlbum)
            }
            val updatedUser = user.copy(albums = newAlbums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    /**
     * Sends only the photo fields of the params; null fields are passed to PhotoBody as they are.
     */
    private fun performPatchPhoto(
        params: PatchPhotoParams,
        albumName: String,
        photoId: String,
        version: String
    ): Single<Photo> {
        val body = PhotoBody(
            order = params.order,
            mainPhoto = params.mainPhoto,
            expiresTime = params.expiresTime,
            albumId = params.albumId,
            source = params.source,
        )
        return responseHandler.handle(
            mediaApi.patchPhoto(albumName = albumName, photoId = photoId, version = version, body = body)
        ).map {
            it.photo.toPhoto()
        }
    }

    /**
     * Grants userId access to one photo; the response body is discarded.
     */
    private fun grantAccessToPhoto(albumName: String, photoId: String, userId: String, version: String): Completable {
        return responseHandler.handle(
            mediaApi.grantAccessToPhoto(
                albumName = albumName,
                photoId = photoId,
                version = version,
                body = GrantAccessBody(userId = userId)
            )
        ).ignoreElement()
    }

    /**
     * Looks the album up by newAlbumName when it is non-null, otherwise by albumName. Only an
     * explicit true for isMainPhoto makes this photo the album's mainPhoto; null leaves it as is.
     */
    private fun patchPhotoOfCachedUser(albumName: String, newAlbumName: String?, photo: Photo, isMainPhoto: Boolean?) {
        val user = currentUserProvider.getCurrentUser() ?: return

        val indexOfExistedAlbum = user.albums.indexOfFirst { it.name == (newAlbumName ?: albumName) }

        // Any update that does not mark this photo as main, or whose album is not cached, leaves
        // the cache unchanged.
        if (indexOfExistedAlbum == -1 || isMainPhoto != true) {
            return
        } else {
            val existedAlbum = user.albums[indexOfExistedAlbum]

            // Only mainPhoto is replaced; photoCount and the other album fields are copied
            // unchanged.
            val updatedAlbum = existedAlbum.copy(mainPhoto = photo)

            val newAlbums = user.albums.toMutableList().apply {
                set(indexOfExistedAlbum, updatedAlbum)
            }
            val updatedUser = user.copy(albums = newAlbums)
            currentUserProvider.setCurrentUser(updatedUser)
        }
    }

    private fun deletePhotoOfCachedUser(albumName: String, photoId: String) {
        val user = currentUserProvider.getCurrentUser() ?: return

        val indexOfExistedAlbum = user.albums.indexOfFirst { it.name == albumName }
        if (indexOfExistedAlbum == -1) {
            return
        } else {
            val existedAlbum = user.albums[indexOfExistedAlbum]
            // The cache changes only when the deleted photo was the album's main photo, which is
            // then set to null.
            if (existedAlbum.mainPhoto != null && existedAlbum.mainPhoto?.id == photoId) {
                val updatedAlbum = existedAlbum.copy(
                    mainPhoto = null
                )

                val newAlbums = user.albums.toMutableList().apply {
                    set(indexOfExistedAlbum, updatedAlbum)
                }
                val updatedUser = user.copy(albums = newAlbums)
                currentUserProvider.setCurrentUser(updatedUser)
            }
        }
    }

    /**
     * Accepts a Uri only when its MIME top-level type equals type. For example, "image/jpeg" has
     * type() "image". A null media type from getMediaType also fails the require. Both require and
     * requireNotNull throw IllegalArgumentException. The whole stream is read into one ByteArray,
     * and a null stream from openInputStream becomes the "Can't read bytes" failure.
     */
    private fun getMediaData(media: Uri, type: String): Pair<MediaType?, ByteArray> {
        val mediaType = getMediaType(media)
        require(mediaType?.type() == type) {
            "Argument $media is not $type"
        }
        val bytes = context.contentResolver.openInputStream(media)?.use { it.readBytes() }
        requireNotNull(bytes) {
            "Can't read bytes from $media"
        }
        return mediaType to bytes
    }

    private fun getMediaType(media: Uri): MediaType? {
        // file Uris are typed from the path extension, for example "a.jpg" gives "jpg" and then
        // "image/jpeg". content Uris ask the ContentResolver. Any other scheme gives null and then
        // fails the requireNotNull below.
        val contentType = when (media.scheme) {
            "file" -> media.path.getExtension().let {
                if (it.isNullOrBlank()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }
            "content" -> context.contentResolver.getType(media)
            else -> null
        }

        requireNotNull(contentType) {
            "Can't get media type from $media"
        }

        // MediaType.parse returns null for text it cannot parse, which getMediaData then rejects.
        return MediaType.parse(contentType)
    }

    /**
     * Returns the text after the last dot, for example "clip.tar.gz" gives "gz". A null path or
     * one without a dot gives null, and "a." gives "", which the caller treats as no extension.
     */
    private fun String?.getExtension(): String? {
        if (this == null) return null
        val index = lastIndexOf(".")
        return when (index) {
            -1 -> null
            else -> substring(index + 1)
        }
    }
}
