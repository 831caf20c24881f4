/*
 * Contact entry as it arrives over REST, before mapping to Contact.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model

internal class ContactRaw(
    val userId: String,
    val nickname: String
)
