/*
 * Builds the top-level auth graph: AuthDataStorage feeds one AuthStateProvider, which
 * AuthenticatorProvider and SoulAuth share together with the authenticator map.
 */
package com.solvovia.sdk.auth.di

import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.common.di.SoulApiScope
import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
internal class SoulAuthModule {
    /**
     * Scoped, so every consumer in the component gets this same instance.
     */
    @Provides
    @SoulApiScope
    fun authStateProvider(authStorage: AuthDataStorage) =
        AuthStateProvider(authStorage)

    /**
     * JvmSuppressWildcards stops Kotlin from emitting a wildcard value type in the Java signature,
     * so the parameter matches the map key Dagger builds from the IntoMap providers.
     */
    @Provides
    @SoulApiScope
    fun authenticatorFactory(
        authenticators: Map<CredentialsType, @JvmSuppressWildcards Lazy<SoulAuthenticator>>,
        authStateProvider: AuthStateProvider
    ) = AuthenticatorProvider(authenticators, authStateProvider)

    @Provides
    @SoulApiScope
    fun soulAuth(
        authenticatorProvider: AuthenticatorProvider,
        authStateProvider: AuthStateProvider
    ) = SoulAuth(authenticatorProvider, authStateProvider)

}
