/*
 * Request body that carries the new nickname when a contact is renamed.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.request

internal class ContactNameBody(
    val nickname: String
)
