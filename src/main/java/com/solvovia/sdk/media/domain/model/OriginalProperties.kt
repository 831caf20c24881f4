/*
 * A PhotoProperties subtype whose constructor supplies the URL, width and height that override the
 * parent's members.
 */
package com.solvovia.sdk.media.domain.model

data class OriginalProperties(
    override val url: String,
    override val width: Int,
    override val height: Int
) : PhotoProperties()
