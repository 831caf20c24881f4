/*
 * Turns the three Retrofit instances into the SDK's API service proxies, one per scope. AppApi,
 * AuthApi and UsersApi are each bound twice, once over the secured client and once over the
 * unsecured one, so their injection sites must name the Http qualifier to pick a variant.
 * MessagesApi alone goes through the chat Retrofit and its chat host; every other API uses the
 * secured Retrofit.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.app.data.rest.AppApi
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.blocks.data.rest.BlocksApi
import com.solvovia.sdk.communication.calls.data.rest.CallsApi
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi
import com.solvovia.sdk.events.data.rest.EventsApi
import com.solvovia.sdk.media.data.rest.MediaApi
import com.solvovia.sdk.purchases.data.rest.PurchasesApi
import com.solvovia.sdk.reactions.data.rest.ReactionsApi
import com.solvovia.sdk.users.data.rest.AnnouncementApi
import com.solvovia.sdk.users.data.rest.FeedApi
import com.solvovia.sdk.users.data.rest.GiftsApi
import com.solvovia.sdk.users.data.rest.UsersApi

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
internal class RestApiModule {

    /**
     * Secured and unsecured bindings of the same interface share a type and differ only by
     * qualifier; Dagger supplies the one whose secure value matches the injection site.
     */
    @Provides
    @SoulApiScope
    @Network.Http(true)
    fun securedAppApi(@Network.Http(true) retrofit: Retrofit): AppApi =
        retrofit.create(AppApi::class.java)

    /**
     * This proxy sits over the client with no auth interceptor, so its calls reach apiHost without
     * the secured client's auth handling.
     */
    @Provides
    @SoulApiScope
    @Network.Http(false)
    fun unsecuredAppApi(@Network.Http(false) retrofit: Retrofit): AppApi =
        retrofit.create(AppApi::class.java)

    @Provides
    @SoulApiScope
    @Network.Http(true)
    fun securedAuthApi(@Network.Http(true) retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)

    @Provides
    @SoulApiScope
    @Network.Http(false)
    fun unsecuredAuthApi(@Network.Http(false) retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)

    @Provides
    @SoulApiScope
    @Network.Http(true)
    fun securedUsersApi(@Network.Http(true) retrofit: Retrofit): UsersApi =
        retrofit.create(UsersApi::class.java)

    @Provides
    @SoulApiScope
    @Network.Http(false)
    fun unsecuredUsersApi(@Network.Http(false) retrofit: Retrofit): UsersApi =
        retrofit.create(UsersApi::class.java)

    /**
     * Only a secured variant exists, yet these bindings keep the Http(true) qualifier, so
     * GiftsApi, FeedApi and AnnouncementApi must be injected with that qualifier; an unqualified
     * request finds no binding.
     */
    @Provides
    @SoulApiScope
    @Network.Http(true)
    fun giftsApi(@Network.Http(true) retrofit: Retrofit): GiftsApi =
        retrofit.create(GiftsApi::class.java)

    @Provides
    @SoulApiScope
    @Network.Http(true)
    fun feedApi(@Network.Http(true) retrofit: Retrofit): FeedApi =
        retrofit.create(FeedApi::class.java)

    @Provides
    @SoulApiScope
    @Network.Http(true)
    fun announcementApi(@Network.Http(true) retrofit: Retrofit): AnnouncementApi =
        retrofit.create(AnnouncementApi::class.java)

    /**
     * From here on the bindings are unqualified, so consumers inject them plainly and still get
     * proxies over the secured, auth-intercepted Retrofit.
     */
    @Provides
    @SoulApiScope
    fun mediaApi(@Network.Http(true) retrofit: Retrofit): MediaApi =
        retrofit.create(MediaApi::class.java)

    @Provides
    @SoulApiScope
    fun reactionsApi(@Network.Http(true) retrofit: Retrofit): ReactionsApi =
        retrofit.create(ReactionsApi::class.java)

    @Provides
    @SoulApiScope
    fun eventsApi(@Network.Http(true) retrofit: Retrofit): EventsApi =
        retrofit.create(EventsApi::class.java)

    @Provides
    @SoulApiScope
    fun purchasesApi(@Network.Http(true) retrofit: Retrofit): PurchasesApi =
        retrofit.create(PurchasesApi::class.java)

    @Provides
    @SoulApiScope
    fun contactsApi(@Network.Http(true) retrofit: Retrofit): ContactsApi =
        retrofit.create(ContactsApi::class.java)

    @Provides
    @SoulApiScope
    fun callsApi(@Network.Http(true) retrofit: Retrofit): CallsApi =
        retrofit.create(CallsApi::class.java)

    @Provides
    @SoulApiScope
    fun chatsApi(@Network.Http(true) retrofit: Retrofit): ChatsApi =
        retrofit.create(ChatsApi::class.java)

    /**
     * The one API built on the chat Retrofit: its requests resolve against chatHost and pass
     * through ChatAuthInterceptor instead of AuthInterceptor.
     */
    @Provides
    @SoulApiScope
    fun messagesApi(@Network.Chat retrofit: Retrofit): MessagesApi =
        retrofit.create(MessagesApi::class.java)

    @Provides
    @SoulApiScope
    fun blocksApi(@Network.Http(true) retrofit: Retrofit): BlocksApi =
        retrofit.create(BlocksApi::class.java)
}
