/*
 * Declares the media operations as RxJava streams: calls that produce a value emit it once through
 * Single, while deletions only signal completion or failure through Completable. List calls pair
 * their items with a PaginationMeta. Photo uploads and deletions address the album by name, and
 * audio is deleted by id.
 */
package com.solvovia.sdk.media.domain

import android.net.Uri
import com.solvovia.sdk.common.domain.model.PaginationMeta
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
import io.reactivex.Completable
import io.reactivex.Single

interface MediaRepository {
    fun createAlbum(params: CreateAlbumParams): Single<AlbumPreview>
    fun patchAlbum(params: PatchAlbumParams): Single<AlbumPreview>
    fun deleteAlbum(albumName: String): Completable
    fun getAlbum(params: GetAlbumParams): Single<AlbumPreview>
    /**
     * Unlike getPhotos, the params argument may be null; the result pairs the album list with its
     * paging metadata.
     */
    fun getAlbums(params: GetAlbumsParams?): Single<Pair<List<AlbumPreview>, PaginationMeta>>

    /**
     * Takes the photo as a Uri plus the name of the target album; photoSource may be null.
     */
    fun addPhoto(albumName: String, photo: Uri, photoSource: String?): Single<Photo>
    fun patchPhoto(params: PatchPhotoParams): Single<Photo>
    fun getPhoto(params: GetPhotoParams): Single<Photo>
    fun getPhotos(params: GetPhotosParams): Single<Pair<List<Photo>, PaginationMeta>>
    fun deletePhoto(albumName: String, photoId: String): Completable

    /**
     * Both chatId and userId may be null; the audio is passed as a Uri and the resulting Audio is
     * emitted.
     */
    fun addAudio(audio: Uri, chatId: String?, userId: String?): Single<Audio>
    fun getAudio(params: GetAudioParams): Single<Audio>
    fun deleteAudio(audioId: String): Completable
}
