/*
 * Request body naming one photo by its id string.
 */
package com.solvovia.sdk.users.data.rest.model.request

class AnnouncementPhotoBody(
    val id: String,
)
