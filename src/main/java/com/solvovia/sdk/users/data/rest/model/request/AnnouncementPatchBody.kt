/*
 * Request body holding one announcement string as its only field.
 */
package com.solvovia.sdk.users.data.rest.model.request

class AnnouncementPatchBody(
    val announcement: String,
)
