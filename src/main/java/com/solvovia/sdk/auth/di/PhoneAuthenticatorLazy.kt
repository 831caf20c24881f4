/*
 * Provides a PhoneAuthenticator through the dagger Lazy interface as a SoulAuthenticator,
 * deferring construction until get is invoked. The configuration, both AuthApi clients, storage,
 * response handler, auth state and current-user providers are kept as fields and forwarded by
 * name, matching the email and login wrappers.
 */
package com.solvovia.sdk.auth.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.PhoneAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.users.domain.CurrentUserProvider
import dagger.Lazy

/**
 * Parameter order matters for the two same-typed AuthApi clients. Swapping them at the call site
 * would compile silently.
 */
internal class PhoneAuthenticatorLazy(
    private val soulConfig: SoulConfig,
    private val unsecuredApi: AuthApi,
    private val securedApi: AuthApi,
    private val authStorage: AuthDataStorage,
    private val responseHandler: ResponseHandler,
    private val authStateProvider: AuthStateProvider,
    private val currentUserProvider: CurrentUserProvider
) : Lazy<SoulAuthenticator> {

    /**
     * Each invocation yields a separate PhoneAuthenticator, so two calls return two distinct
     * objects sharing the same injected dependencies.
     */
    override fun get(): PhoneAuthenticator =
        PhoneAuthenticator(
            soulConfig = soulConfig,
            unsecuredApi = unsecuredApi,
            securedApi = securedApi,
            authStorage = authStorage,
            responseHandler = responseHandler,
            authStateProvider = authStateProvider,
            currentUserProvider = currentUserProvider
        )
}
