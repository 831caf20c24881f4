/*
 * Registers one lazily built SoulAuthenticator per CredentialsType in a Dagger multibound map,
 * which SoulAuthModule passes to AuthenticatorProvider. Every provider takes the same seven
 * dependencies, including two AuthApi bindings told apart by the secure flag of the Network.Http
 * qualifier. Each provider passes those dependencies by position to one concrete authenticator.
 * Map values are Lazy lambdas, so building the graph constructs no authenticator; construction
 * waits until get() is called on an entry. A new credentials type needs a new provider with its
 * own CredentialsKey, because Dagger rejects two entries with the same key at compile time.
 */
package com.solvovia.sdk.auth.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.EmailAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.FacebookAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.GoogleAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.LoginPassAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.PhoneAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.CredentialsKey
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.users.domain.CurrentUserProvider
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class AuthenticatorsModule {

    /**
     * SoulApiScope scopes the Lazy wrapper, not the authenticator. The SAM-converted lambda keeps
     * no cached value, so each get() call builds a new LoginPassAuthenticator.
     */
    @Provides
    @SoulApiScope
    @IntoMap
    @CredentialsKey(CredentialsType.PASSWORD)
    fun loginAuthenticator(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ) = Lazy<SoulAuthenticator> {
        // Arguments are positional, and unsecuredApi and securedApi have the same type AuthApi, so
        // swapping them still compiles but hands the authenticator the other client; every
        // provider below repeats this order.
        LoginPassAuthenticator(
            soulConfig,
            unsecuredApi,
            securedApi,
            authStorage,
            responseHandler,
            authStateProvider,
            currentUserProvider
        )
    }

    /**
     * EMAIL entry, built with the same arguments and order as the PASSWORD entry; only the class
     * differs.
     */
    @Provides
    @SoulApiScope
    @IntoMap
    @CredentialsKey(CredentialsType.EMAIL)
    fun emailAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ) = Lazy<SoulAuthenticator> {
        EmailAuthenticator(
            soulConfig,
            unsecuredApi,
            securedApi,
            authStorage,
            responseHandler,
            authStateProvider,
            currentUserProvider
        )
    }

    /**
     * PHONE entry, with the same arguments and the same uncached Lazy behaviour.
     */
    @Provides
    @SoulApiScope
    @IntoMap
    @CredentialsKey(CredentialsType.PHONE)
    fun phoneAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ) = Lazy<SoulAuthenticator> {
        PhoneAuthenticator(
            soulConfig,
            unsecuredApi,
            securedApi,
            authStorage,
            responseHandler,
            authStateProvider,
            currentUserProvider
        )
    }

    /**
     * GOOGLE entry, with the same arguments and the same uncached Lazy behaviour.
     */
    @Provides
    @SoulApiScope
    @IntoMap
    @CredentialsKey(CredentialsType.GOOGLE)
    fun googleAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ) = Lazy<SoulAuthenticator> {
        GoogleAuthenticator(
            soulConfig,
            unsecuredApi,
            securedApi,
            authStorage,
            responseHandler,
            authStateProvider,
            currentUserProvider
        )
    }

    /**
     * FACEBOOK entry, with the same arguments; it is the last of the five keyed providers in this
     * module.
     */
    @Provides
    @SoulApiScope
    @IntoMap
    @CredentialsKey(CredentialsType.FACEBOOK)
    fun facebookAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ) = Lazy<SoulAuthenticator> {
        FacebookAuthenticator(
            soulConfig,
            unsecuredApi,
            securedApi,
            authStorage,
            responseHandler,
            authStateProvider,
            currentUserProvider
        )
    }
}
