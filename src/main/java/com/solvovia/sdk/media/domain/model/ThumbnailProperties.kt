/*
 * A named thumbnail variant that supplies the shared URL and size properties.
 */
package com.solvovia.sdk.media.domain.model

data class ThumbnailProperties(
    val name: String,
    override val url: String,
    override val width: Int,
    override val height: Int,
) : PhotoProperties()
