/*
 * Exposes the photo operations as RxJava types by handing each call straight to the
 * MediaRepository it is given, adding no logic of its own.
 */
package com.solvovia.sdk.media

import android.net.Uri
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.GetPhotosParams
import com.solvovia.sdk.media.domain.model.PatchPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import io.reactivex.Completable
import io.reactivex.Single

class SoulPhotos(private val mediaRepository: MediaRepository) {

    fun get(params: GetPhotoParams): Single<Photo> {
        // Because of defer, the repository is called only when the Single is subscribed, and again
        // on each subscription, so building the Single starts no work.
        return Single.defer { mediaRepository.getPhoto(params) }
    }

    /**
     * The result pairs one page of photos with the paging data needed to ask for the next page.
     */
    fun get(params: GetPhotosParams): Single<Pair<List<Photo>, PaginationMeta>> {
        return Single.defer { mediaRepository.getPhotos(params) }
    }

    fun create(albumName: String, photo: Uri, photoSource: String?): Single<Photo> {
        return Single.defer { mediaRepository.addPhoto(albumName, photo, photoSource) }
    }

    fun update(params: PatchPhotoParams): Single<Photo> {
        return Single.defer { mediaRepository.patchPhoto(params) }
    }

    fun delete(albumName: String, photoId: String): Completable {
        return Completable.defer { mediaRepository.deletePhoto(albumName, photoId) }
    }
}
