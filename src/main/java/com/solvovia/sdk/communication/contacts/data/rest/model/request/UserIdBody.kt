/*
 * Request body that carries a single user id to the contacts endpoints.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.request

internal class UserIdBody(
    val userId: String
)
