package com.solvovia.sdk.media

import android.net.Uri
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.GetAudioParams
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Requests are deferred until subscription and are repeated on each subscribe. create passes
 * chatId and userId through unchanged, and either may be null.
 */
class SoulAudio internal constructor(private val mediaRepository: MediaRepository) {

    /**
     * Create an [Audio] to a certain [chatId] using [audio] path.
     */
    fun create(audio: Uri, chatId: String?, userId: String?) =
            Single.defer { mediaRepository.addAudio(audio, chatId, userId) }

    /**
     * Download an [Audio] using input [GetAudioParams].
     */
    fun get(params: GetAudioParams) =
            Single.defer { mediaRepository.getAudio(params) }

    /**
     * Delete an [Audio] using input [audioId].
     */
    fun delete(audioId: String) =
            Completable.defer { mediaRepository.deleteAudio(audioId) }
}
