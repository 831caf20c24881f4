/*
 * Contact request as received over REST; status stays a raw string until toContactRequest.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model

import java.util.Date

internal class ContactRequestRaw(
    val id: String,
    val toUser: String,
    val fromUser: String,
    val status: String,
    val chatId: String,
    val dateCreated: Date
)
