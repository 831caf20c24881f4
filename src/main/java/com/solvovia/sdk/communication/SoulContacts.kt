/*
 * Wraps ContactsRepository in Rx types for contacts and contact requests; each method defers its
 * repository call, so work starts only on subscription, repeats for each subscriber, and
 * synchronous failures while building the call reach the subscriber as errors rather than escaping
 * to the caller.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest

import io.reactivex.Completable
import io.reactivex.Single

class SoulContacts internal constructor(private val contactsRepository: ContactsRepository) {
    fun getContacts(): Single<List<Contact>> {
        return Single.defer { contactsRepository.getContacts() }
    }

    /**
     * Completes with no value on success, since only the outcome matters here.
     */
    fun changeContactName(userId: String, nickname: String): Completable {
        return Completable.defer { contactsRepository.changeContactName(userId, nickname) }
    }

    fun deleteContact(userId: String): Completable {
        return Completable.defer { contactsRepository.deleteContact(userId) }
    }

    fun getRequest(requestId: String): Single<ContactRequest> {
        return Single.defer { contactsRepository.getRequest(requestId) }
    }

    /**
     * The result is wrapped in Optional because an RxJava Single cannot emit null, so a chat
     * without an active request is reported through an empty Optional rather than an error.
     */
    fun getChatActiveRequest(chatId: String): Single<Optional<ContactRequest>> {
        return Single.defer { contactsRepository.getChatActiveRequest(chatId) }
    }

    /**
     * Creation takes a user id, while approve, decline and cancel below take a request id.
     */
    fun createRequest(userId: String): Single<ContactRequest> {
        return Single.defer { contactsRepository.createRequest(userId) }
    }

    fun approveRequest(requestId: String): Single<ContactRequest> {
        return Single.defer { contactsRepository.approveRequest(requestId) }
    }

    fun declineRequest(requestId: String): Single<ContactRequest> {
        return Single.defer { contactsRepository.declineRequest(requestId) }
    }

    fun cancelRequest(requestId: String): Single<ContactRequest> {
        return Single.defer { contactsRepository.cancelRequest(requestId) }
    }
}
