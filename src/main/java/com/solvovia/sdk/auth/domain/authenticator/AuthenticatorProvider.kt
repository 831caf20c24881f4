/*
 * Resolves a SoulAuthenticator from an injected map of lazily created authenticators keyed by
 * CredentialsType. getAuthenticator selects the key from the concrete AuthParams subclass, and
 * email and phone request and verify params share one authenticator each. getCurrentAuthenticator
 * instead reads the credentials type from the stored auth state; TokenRefresher uses this for
 * refreshes.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.FacebookAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.AuthParams
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import dagger.Lazy

internal class AuthenticatorProvider(
    private val authenticators: Map<CredentialsType, @JvmSuppressWildcards Lazy<SoulAuthenticator>>,
    private val authStateProvider: AuthStateProvider
) {

    /**
     * Any AuthParams subclass not listed here throws IllegalArgumentException without a message.
     */
    fun getAuthenticator(params: AuthParams): SoulAuthenticator {
        return when (params) {
            is PasswordAuthParams -> getAuthenticator(CredentialsType.PASSWORD)
            is GoogleAuthParams -> getAuthenticator(CredentialsType.GOOGLE)
            is FacebookAuthParams -> getAuthenticator(CredentialsType.FACEBOOK)
            is EmailRequestAuthParams, is EmailVerifyAuthParams -> getAuthenticator(CredentialsType.EMAIL)
            is PhoneRequestAuthParams, is PhoneVerifyAuthParams -> getAuthenticator(CredentialsType.PHONE)
            else -> throw IllegalArgumentException()
        }
    }

    fun getCurrentAuthenticator(): SoulAuthenticator {
        // When no credentials type is stored, the call fails with CredentialsNotFoundException
        // instead of returning an authenticator.
        val credentialsType = authStateProvider.authState.credentialsType
            ?: throw CredentialsNotFoundException()

        return getAuthenticator(credentialsType)
    }

    private fun getAuthenticator(credentialsType: CredentialsType): SoulAuthenticator {
        // A type with no map entry fails with IllegalStateException from error().
        val authenticatorLazy = authenticators[credentialsType] ?: error(
            "Haven't SoulAuthenticator for $credentialsType. Is it provided by DI?"
        )
        // Dagger's Lazy creates the authenticator on the first get and returns that same instance
        // on later calls.
        return authenticatorLazy.get()
    }
}
