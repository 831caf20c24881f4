/*
 * Dagger module that builds the communication facade, SoulCommunication, from four feature objects
 * (contacts, chats, messages, calls), each wrapping a repository provided further down. The chats,
 * contacts and calls repositories are REST-backed, built from SoulConfig, their API and
 * ResponseHandler. The messages repository also receives WSMessagesSource, which is assembled from
 * a WebSocket named "webSocketClient", a ConnectionRestorer on that same named socket, and a
 * REST-side HistoryRetriever. Every provider is @SoulApiScope, so Dagger creates each object once
 * per scoped component and shares it with every dependent, including the WebSocket-related pieces.
 */
package com.solvovia.sdk.communication.di

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.impl.ConnectionRestorer
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.communication.SoulCalls
import com.solvovia.sdk.communication.SoulChats
import com.solvovia.sdk.communication.SoulCommunication
import com.solvovia.sdk.communication.SoulContacts
import com.solvovia.sdk.communication.SoulMessages
import com.solvovia.sdk.communication.calls.data.rest.CallsApi
import com.solvovia.sdk.communication.calls.data.rest.CallsRestRepository
import com.solvovia.sdk.communication.calls.domain.CallsRepository
import com.solvovia.sdk.communication.chats.data.ChatsRestRepository
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi
import com.solvovia.sdk.communication.chats.domain.ChatsRepository
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi
import com.solvovia.sdk.communication.contacts.data.rest.ContactsRestRepository
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository
import com.solvovia.sdk.communication.messages.data.SoulMessagesRepository
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.MessagesRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
internal class SoulCommunicationModule {
    /**
     * The facade receives the four scoped feature objects. Any other injection site in the same
     * scope gets these same instances, not copies.
     */
    @Provides
    @SoulApiScope
    fun soulCommunication(
        contacts: SoulContacts,
        chats: SoulChats,
        messages: SoulMessages,
        calls: SoulCalls
    ) = SoulCommunication(
            contacts = contacts,
            chats = chats,
            messages = messages,
            calls = calls
    )

    @Provides
    @SoulApiScope
    fun soulChats(chatsRepository: ChatsRepository) = SoulChats(chatsRepository)

    /**
     * SoulMessages is the only feature object here with two inputs. MessageCreator is supplied by
     * messageCreator below, and the repository by messagesRepository.
     */
    @Provides
    @SoulApiScope
    fun soulMessages(
        messageCreator: MessageCreator,
        messagesRepository: MessagesRepository
    ) = SoulMessages(messageCreator, messagesRepository)

    @Provides
    @SoulApiScope
    fun soulContacts(
        contactsRepository: ContactsRepository
    ) = SoulContacts(contactsRepository)

    @Provides
    @SoulApiScope
    fun soulCalls(
        callsRepository: CallsRepository
    ) = SoulCalls(callsRepository)

    /**
     * ChatsRestRepository is the only REST repository in this module that also receives
     * AuthDataStorage. Contacts and calls get only config, API and ResponseHandler.
     */
    @Provides
    @SoulApiScope
    fun chatsRepository(
        soulConfig: SoulConfig,
        authStorage: AuthDataStorage,
        chatsApi: ChatsApi,
        responseHandler: ResponseHandler
    ): ChatsRepository = ChatsRestRepository(
            soulConfig,
            authStorage,
            chatsApi,
            responseHandler
    )

    @Provides
    @SoulApiScope
    fun contactsRepository(
        soulConfig: SoulConfig,
        contactsApi: ContactsApi,
        responseHandler: ResponseHandler
    ): ContactsRepository = ContactsRestRepository(
            soulConfig,
            contactsApi,
            responseHandler
    )

    /**
     * The calls repository is given MessagesApi in addition to CallsApi. That is the same
     * MessagesApi binding requested by messagesRepository and historyRetriever.
     */
    @Provides
    @SoulApiScope
    fun callsRepository(
        soulConfig: SoulConfig,
        callsApi: CallsApi,
        messagesApi: MessagesApi,
        responseHandler: ResponseHandler
    ): CallsRepository = CallsRestRepository(
            soulConfig,
            callsApi,
            messagesApi,
            responseHandler
    )

    /**
     * The repository is typed against MessagesSource, so it uses only that interface.
     */
    @Provides
    @SoulApiScope
    fun messagesRepository(
        soulConfig: SoulConfig,
        messagesApi: MessagesApi,
        responseHandler: ResponseHandler,
        wsSource: WSMessagesSource
    ): MessagesRepository = SoulMessagesRepository(
            soulConfig,
            messagesApi,
            responseHandler,
            wsSource
    )

    /**
     * The return type is the concrete WSMessagesSource, which is what messagesRepository asks for.
     * The "webSocketClient" qualifier must match the one in connectionRestorer so both resolve to
     * the same named binding; otherwise Dagger looks up a different binding or fails to compile.
     */
    @Provides
    @SoulApiScope
    fun wsMessagesSource(
        gson: Gson,
        authStorage: AuthDataStorage,
        @Named("webSocketClient") webSocket: WebSocket,
        connectionRestorer: ConnectionRestorer,
        historyRetriever: HistoryRetriever
    ) = WSMessagesSource(
            gson,
            authStorage,
            webSocket,
            connectionRestorer,
            historyRetriever
    )

    /**
     * ConnectionRestorer is created here and then injected into wsMessagesSource. Because of the
     * scope, the source and any other dependent share this one restorer.
     */
    @Provides
    @SoulApiScope
    fun connectionRestorer(
        @Named("webSocketClient") webSocket: WebSocket
    ) = ConnectionRestorer(webSocket)

    /**
     * HistoryRetriever is built only from REST pieces: config, MessagesApi, ResponseHandler and
     * auth storage. It is handed to WSMessagesSource, so the WebSocket source carries a REST-side
     * dependency.
     */
    @Provides
    @SoulApiScope
    fun historyRetriever(
        soulConfig: SoulConfig,
        messagesApi: MessagesApi,
        responseHandler: ResponseHandler,
        authStorage: AuthDataStorage
    ) = HistoryRetriever(
            soulConfig,
            messagesApi,
            responseHandler,
            authStorage
    )

    /**
     * MessageCreator depends on AuthDataStorage alone.
     */
    @Provides
    @SoulApiScope
    fun messageCreator(authStorage: AuthDataStorage) =
        MessageCreator(authStorage)
}
