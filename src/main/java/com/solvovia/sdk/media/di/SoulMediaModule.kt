/*
 * Dagger module that wires the media feature: one MediaRestRepository, built from context, config,
 * API, auth storage, response handler and current-user provider, is exposed as MediaRepository and
 * handed to the album, photo and audio objects. Those three and a FilesDownloader are then bundled
 * into SoulMedia. Every provider is marked @SoulApiScope, so within one component of that scope
 * each object is built once and reused.
 */
package com.solvovia.sdk.media.di

import android.content.Context
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.media.FilesDownloader
import com.solvovia.sdk.media.SoulAlbums
import com.solvovia.sdk.media.SoulAudio
import com.solvovia.sdk.media.SoulMedia
import com.solvovia.sdk.media.SoulPhotos
import com.solvovia.sdk.media.data.MediaRestRepository
import com.solvovia.sdk.media.data.rest.MediaApi
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.users.domain.CurrentUserProvider
import dagger.Module
import dagger.Provides

@Module
internal class SoulMediaModule {

    /**
     * Builds the facade from the three feature objects and the downloader, all of which Dagger
     * resolves through the other providers in this module.
     */
    @Provides
    @SoulApiScope
    fun soulMedia(
        albums: SoulAlbums,
        photos: SoulPhotos,
        audio: SoulAudio,
        filesDownloader: FilesDownloader
    ): SoulMedia {
        return SoulMedia(
            albums = albums,
            photos = photos,
            audio = audio,
            filesDownloader = filesDownloader
        )
    }

    /**
     * The albums, photos and audio providers all take the same scoped MediaRepository, so they
     * share one repository instance.
     */
    @Provides
    @SoulApiScope
    fun soulAlbums(mediaRepository: MediaRepository): SoulAlbums {
        return SoulAlbums(mediaRepository)
    }

    @Provides
    @SoulApiScope
    fun soulPhotos(mediaRepository: MediaRepository): SoulPhotos {
        return SoulPhotos(mediaRepository)
    }

    @Provides
    @SoulApiScope
    fun soulAudio(mediaRepository: MediaRepository): SoulAudio {
        return SoulAudio(mediaRepository)
    }

    /**
     * Needs no dependencies; the downloader is constructed directly and cached for the scope.
     */
    @Provides
    @SoulApiScope
    fun filesDownloader(): FilesDownloader {
        return FilesDownloader()
    }

    /**
     * Binds the interface to the REST implementation; context, config, API, auth storage, handler
     * and user provider are not provided here, so the component graph must bind them elsewhere.
     */
    @Provides
    @SoulApiScope
    fun mediaRepository(
        context: Context,
        soulConfig: SoulConfig,
        mediaApi: MediaApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        currentUserProvider: CurrentUserProvider
    ): MediaRepository {
        return MediaRestRepository(
            context = context,
            soulConfig = soulConfig,
            authStorage = authStorage,
            mediaApi = mediaApi,
            responseHandler = responseHandler,
            currentUserProvider = currentUserProvider
        )
    }
}
