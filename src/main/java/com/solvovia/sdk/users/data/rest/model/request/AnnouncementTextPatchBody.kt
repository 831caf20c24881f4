/*
 * Request body holding one text string as its only field.
 */
package com.solvovia.sdk.users.data.rest.model.request

class AnnouncementTextPatchBody(
    val text: String,
)
