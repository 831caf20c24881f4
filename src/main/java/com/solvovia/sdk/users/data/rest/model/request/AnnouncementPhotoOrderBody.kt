/*
 * Request body holding a list of id strings, kept in order.
 */
package com.solvovia.sdk.users.data.rest.model.request

class AnnouncementPhotoOrderBody(
    val ids: List<String>,
)
