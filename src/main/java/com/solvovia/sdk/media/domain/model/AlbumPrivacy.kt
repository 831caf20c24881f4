/*
 * Lists the three privacy levels that an album's privacy field and create-album parameters can
 * take.
 */
package com.solvovia.sdk.media.domain.model

enum class AlbumPrivacy {
    PRIVATE, PUBLIC, UNLISTED
}
