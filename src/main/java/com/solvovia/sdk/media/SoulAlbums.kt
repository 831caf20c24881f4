package com.solvovia.sdk.media

import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumsParams
import com.solvovia.sdk.media.domain.model.PatchAlbumParams
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each method defers the repository request until subscription, so nothing runs when the method is
 * called and every subscribe sends the request again. The list overload accepts null params and
 * returns the albums together with pagination metadata.
 */
class SoulAlbums internal constructor(private val mediaRepository: MediaRepository) {

    /**
     * Download a list of [AlbumPreview]s (representation of [Album]) using input [GetAlbumsParams].
     */
    fun get(params: GetAlbumsParams? = null): Single<Pair<List<AlbumPreview>, PaginationMeta>> =
            Single.defer { mediaRepository.getAlbums(params) }

    /**
     * Download a specific [AlbumPreview] using input [GetAlbumParams].
     */
    fun get(params: GetAlbumParams) =
            Single.defer { mediaRepository.getAlbum(params) }

    /**
     * Create an [Album] using input [CreateAlbumParams].
     */
    fun create(params: CreateAlbumParams) =
            Single.defer { mediaRepository.createAlbum(params) }

    /**
     * Update an [Album] using input [PatchAlbumParams].
     */
    fun update(params: PatchAlbumParams) =
            Single.defer { mediaRepository.patchAlbum(params) }

    /**
     * Delete an [Album] using album [albumName].
     */
    fun delete(albumName: String) =
            Completable.defer { mediaRepository.deleteAlbum(albumName) }
}
