/*
 * Implements the domain ContactsRepository on top of ContactsApi. Each method reads an endpoint
 * version from soulConfig, issues the call, passes the resulting Single<Response> through
 * responseHandler.handle, and converts the body it emits into a domain Contact or ContactRequest
 * with toContact or toContactRequest. Two config versions are used: contacts.contacts.version for
 * listing, fetching, looking up and creating requests, and contacts.contact.version for renaming,
 * deleting, approving, declining and cancelling. The class keeps no state beyond its three
 * constructor dependencies.
 */
package com.solvovia.sdk.communication.contacts.data.rest

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.contacts.data.rest.model.request.ContactNameBody
import com.solvovia.sdk.communication.contacts.data.rest.model.request.UserIdBody
import com.solvovia.sdk.communication.contacts.data.rest.model.toContact
import com.solvovia.sdk.communication.contacts.data.rest.model.toContactRequest
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import io.reactivex.Completable
import io.reactivex.Single

internal class ContactsRestRepository(
    private val soulConfig: SoulConfig,
    private val contactsApi: ContactsApi,
    private val responseHandler: ResponseHandler
) : ContactsRepository {

    override fun getContacts(): Single<List<Contact>> {
        // Each raw contact is converted in order, so an empty contacts array from the server
        // yields an empty list rather than an error.
        return responseHandler.handle(contactsApi.getContacts(soulConfig.api.contacts.contacts.version))
            .map { response -> response.contacts.map { contactRaw -> contactRaw.toContact() } }
    }

    override fun changeContactName(userId: String, nickname: String): Completable {
        // ignoreElement drops the BaseResponse body, so subscribers only see completion or
        // whatever error handle emits.
        return responseHandler.handle(contactsApi.changeContactName(userId, ContactNameBody(nickname),
            soulConfig.api.contacts.contact.version))
            .ignoreElement()
    }

    override fun deleteContact(userId: String): Completable {
        // Like the rename, this uses the contact version, and only success or failure reaches the
        // caller.
        return responseHandler.handle(contactsApi.deleteContact(userId,
            soulConfig.api.contacts.contact.version))
            .ignoreElement()
    }

    override fun getRequest(requestId: String): Single<ContactRequest> {
        // This read uses contacts.contacts.version, while the approve, decline and cancel actions
        // on the same request use contacts.contact.version.
        return responseHandler.handle(contactsApi.getRequest(requestId,
            soulConfig.api.contacts.contacts.version))
            .map { response -> response.request.toContactRequest() }
    }

    override fun getChatActiveRequest(chatId: String): Single<Optional<ContactRequest>> {
        // response.request is nullable here; the safe call skips conversion when the chat has no
        // last sent request and passes null to Optional.of.
        return responseHandler.handle(contactsApi.getChatActiveRequest(chatId,
            soulConfig.api.contacts.contacts.version))
            .flatMap { response ->
                val request = Optional.of(response.request?.toContactRequest())
                Single.just(request)
            }
    }

    override fun createRequest(userId: String): Single<ContactRequest> {
        // The new request is returned as the server created it, so callers get its id for later
        // approve, decline or cancel calls.
        return responseHandler.handle(contactsApi.createRequest(UserIdBody(userId),
            soulConfig.api.contacts.contacts.version))
            .map { response -> response.request.toContactRequest() }
    }

    override fun approveRequest(requestId: String): Single<ContactRequest> {
        // Approve, decline and cancel share this shape: the id in the path, the contact version,
        // and the updated request mapped back to a domain ContactRequest.
        return responseHandler.handle(contactsApi.approveRequest(requestId,
            soulConfig.api.contacts.contact.version))
            .map { response -> response.request.toContactRequest() }
    }

    override fun declineRequest(requestId: String): Single<ContactRequest> {
        return responseHandler.handle(contactsApi.declineRequest(requestId,
            soulConfig.api.contacts.contact.version))
            .map { response -> response.request.toContactRequest() }
    }

    override fun cancelRequest(requestId: String): Single<ContactRequest> {
        // Cancelling also returns the request, so callers can read its new state without a
        // separate getRequest call.
        return responseHandler.handle(contactsApi.cancelRequest(requestId,
            soulConfig.api.contacts.contact.version))
            .map { response -> response.request.toContactRequest() }
    }
}
