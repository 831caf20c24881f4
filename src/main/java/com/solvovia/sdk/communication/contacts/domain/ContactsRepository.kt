/*
 * Declares the contract for contact and contact-request operations as RxJava streams. Calls that
 * only change state return Completable, and calls that read or change a request emit the resulting
 * ContactRequest.
 */
package com.solvovia.sdk.communication.contacts.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import io.reactivex.Completable
import io.reactivex.Single

interface ContactsRepository {

    fun getContacts(): Single<List<Contact>>

    fun changeContactName(userId: String, nickname: String): Completable

    fun deleteContact(userId: String): Completable

    fun getRequest(requestId: String): Single<ContactRequest>

    /**
     * Wrapped in Optional because an RxJava 2 Single cannot emit null, and a chat may have no
     * active request.
     */
    fun getChatActiveRequest(chatId: String): Single<Optional<ContactRequest>>

    fun createRequest(userId: String): Single<ContactRequest>

    fun approveRequest(requestId: String): Single<ContactRequest>

    fun declineRequest(requestId: String): Single<ContactRequest>

    fun cancelRequest(requestId: String): Single<ContactRequest>
}
