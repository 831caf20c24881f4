/*
 * Domain contact: a user id with the nickname shown for it.
 */
package com.solvovia.sdk.communication.contacts.domain.model

data class Contact(
    val userId: String,
    val nickname: String
)
