package com.solvovia.sdk.media.data

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

internal class AudioLengthRetriever(private val context: Context) {

    /** Returns the duration in milliseconds, or -1 if the source has no audio. */
    fun getDuration(uri: Uri): Int {
        val retriever = MediaMetadataRetriever()
        val hasAudioString: String?
        val durationString: String?
        try {
            retriever.setDataSource(context, uri)
            hasAudioString = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
            )
            durationString = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )
        } finally {
            // Both keys are read before release, because the retriever must not be used after it;
            // a failed read releases it too.
            retriever.release()
        }
        return if (isAudio(hasAudioString)) {
            getDuration(durationString)
        } else {
            -1
        }
    }

    /**
     * Only the literal "yes" counts as audio; null or any other value gives -1.
     */
    private fun isAudio(audioKey: String?): Boolean {
        return audioKey == "yes"
    }

    /**
     * A missing or non-numeric duration yields 0, not -1.
     */
    private fun getDuration(duration: String?): Int {
        return duration?.toIntOrNull() ?: 0
    }
}
