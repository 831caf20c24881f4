/*
 * Response carrying the raw contact list; each entry is mapped with toContact into Contact.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.contacts.data.rest.model.ContactRaw

internal class ContactsResponse(
    val contacts: List<ContactRaw>
) : BaseResponse()
