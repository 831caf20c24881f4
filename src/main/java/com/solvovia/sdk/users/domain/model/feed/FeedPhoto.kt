/*
 * Holds a feed photo's URL, width and height as immutable values, compared by value as a data
 * class.
 */
package com.solvovia.sdk.users.domain.model.feed

data class FeedPhoto(
    val url: String,

    val width: Int,

    val height: Int
)
