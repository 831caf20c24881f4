/*
 * Holds the name, URL and size shared by original and thumbnail images.
 */
package com.solvovia.sdk.media.data.rest.model

internal class PropertiesRaw(
    val name: String,
    val url: String,
    val width: Int,
    val height: Int
)
