/*
 * Dagger module that builds the users part of the SDK: REST repositories on top of the injected
 * API clients, feature facades on top of those repositories, and the `SoulUsers` aggregate on top
 * of the facades. Every provider is `@SoulApiScope`, so one component hands out a single instance
 * of each binding. The same `UsersRepository` therefore backs `UserPatcher`,
 * `SoulRecommendations`, `SoulUsersSets` and `SoulUsers`. Likewise the one `CurrentUserProvider`
 * passed to `UsersRestRepository` is the instance any other consumer in that scope receives.
 */
package com.solvovia.sdk.users.di

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.users.SoulAnnouncement
import com.solvovia.sdk.users.SoulFeed
import com.solvovia.sdk.users.SoulGift
import com.solvovia.sdk.users.SoulRecommendations
import com.solvovia.sdk.users.SoulUsers
import com.solvovia.sdk.users.SoulUsersSets
import com.solvovia.sdk.users.data.AnnouncementRestRepository
import com.solvovia.sdk.users.data.FeedRestRepository
import com.solvovia.sdk.users.data.GiftsRestRepository
import com.solvovia.sdk.users.data.UsersRestRepository
import com.solvovia.sdk.users.data.rest.AnnouncementApi
import com.solvovia.sdk.users.data.rest.FeedApi
import com.solvovia.sdk.users.data.rest.GiftsApi
import com.solvovia.sdk.users.data.rest.UsersApi
import com.solvovia.sdk.users.domain.AnnouncementRepository
import com.solvovia.sdk.users.domain.CurrentUserProvider
import com.solvovia.sdk.users.domain.FeedRepository
import com.solvovia.sdk.users.domain.GiftsRepository
import com.solvovia.sdk.users.domain.UserPatcher
import com.solvovia.sdk.users.domain.UsersRepository

import dagger.Module
import dagger.Provides

/**
 * Internal to the SDK; it only wires constructors and holds no state, so all sharing comes from
 * the scope annotation on each provider.
 */
@Module
internal class SoulUsersModule {

    /*
     * API
     */

    @Provides
    @SoulApiScope
    fun soulUsers(
            userPatcher: UserPatcher,
            recommendations: SoulRecommendations,
            feed: SoulFeed,
            gifts: SoulGift,
            announcement: SoulAnnouncement,
            usersSets: SoulUsersSets,
            usersRepository: UsersRepository
    ): SoulUsers = SoulUsers(
            userPatcher,
            recommendations,
            feed,
            gifts,
            announcement,
            usersSets,
            usersRepository
    )

    /**
     * Gifts, feed and announcement facades each wrap only their own repository and never touch
     * `UsersRepository`.
     */
    @Provides
    @SoulApiScope
    fun soulGifts(
            giftsRepository: GiftsRepository
    ): SoulGift = SoulGift(giftsRepository)

    @Provides
    @SoulApiScope
    fun soulFeed(
            feedRepository: FeedRepository
    ): SoulFeed = SoulFeed(feedRepository)

    /**
     * The return type is inferred, so Dagger binds this result as `SoulAnnouncement`; changing the
     * constructor call changes the bound type.
     */
    @Provides
    @SoulApiScope
    fun soulAnnouncement(
            announcementRepository: AnnouncementRepository
    ) = SoulAnnouncement(announcementRepository)

    /**
     * `UserPatcher`, recommendations and users sets share the scoped `UsersRepository`, so state
     * that the repository keeps is visible to all three.
     */
    @Provides
    @SoulApiScope
    fun userPatcher(
            usersRepository: UsersRepository
    ) = UserPatcher(usersRepository)

    @Provides
    @SoulApiScope
    fun recommendations(
            usersRepository: UsersRepository
    ) = SoulRecommendations(usersRepository)

    @Provides
    @SoulApiScope
    fun usersSets(
            usersRepository: UsersRepository
    ) = SoulUsersSets(usersRepository)

    /*
     * DOMAIN
     */

    @Provides
    @SoulApiScope
    fun usersRepository(
            @Network.Http(secure = false) unsecuredUsersApi: UsersApi,
            @Network.Http(secure = true) securedUsersApi: UsersApi,
            config: SoulConfig,
            gson: Gson,
            authStorage: AuthDataStorage,
            currentUserProvider: CurrentUserProvider,
            authStateProvider: AuthStateProvider,
            responseHandler: ResponseHandler
    ): UsersRepository =
            UsersRestRepository(unsecuredUsersApi, securedUsersApi, config, gson, authStorage, currentUserProvider, authStateProvider, responseHandler)

    /**
     * Unlike the users repository, which gets both the `secure = false` and `secure = true`
     * clients, gifts, feed and announcements are given only the secure client.
     */
    @Provides
    @SoulApiScope
    fun giftsRepository(
            @Network.Http(secure = true) giftsApi: GiftsApi,
            config: SoulConfig,
            responseHandler: ResponseHandler
    ): GiftsRepository =
            GiftsRestRepository(giftsApi, config, responseHandler)

    @Provides
    @SoulApiScope
    fun feedRepository(
            @Network.Http(secure = true) feedApi: FeedApi,
            responseHandler: ResponseHandler
    ): FeedRepository =
            FeedRestRepository(feedApi, responseHandler)

    @Provides
    @SoulApiScope
    fun announcementRepository(
            @Network.Http(secure = true) announcementApi: AnnouncementApi,
            responseHandler: ResponseHandler
    ): AnnouncementRepository =
            AnnouncementRestRepository(announcementApi, responseHandler)

    /**
     * Scoped so that one cache of the current user is shared within the component rather than a
     * new empty cache being made per injection.
     */
    @Provides
    @SoulApiScope
    fun currentUserProvider(): CurrentUserProvider = CurrentUserProvider()
}
