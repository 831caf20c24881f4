package com.solvovia.sdk.common.domain

/**
 * List and detail calls carry separate versions, so the two may differ.
 */
public data class ContactsApiVersions(
    /** Contacts list. */
    val contacts: ApiVersion,
    /** Contact detail. */
    val contact: ApiVersion,
)
