/*
 * Runs the shared sign-in flows over RxJava. Each public call builds its request through a hook
 * that a subclass supplies. It sends that request through ResponseHandler with a HandleStrategy.
 * On success it writes the credentials, token, user id and current user, then asks
 * AuthStateProvider to refresh. Two-step sign-in is requestAuth followed by verifyAuth, while
 * authorize does it in one step. extendAuth replays the login, code and token that those flows
 * stored, and logout wipes them.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.Authorization
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.AuthResult
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.auth.domain.model.authParams.base.MergeParams
import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.common.error.TokenNotFoundException
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.domain.CurrentUserProvider

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

/**
 * Subclasses supply the credentials type and the four request builders. Every state change after a
 * response happens here, so subclasses only shape the HTTP call.
 */
internal abstract class BaseAuthenticator(
    private val soulConfig: SoulConfig,
    private val unsecuredApi: AuthApi,
    private val securedApi: AuthApi,
    private val authStorage: AuthDataStorage,
    private val responseHandler: ResponseHandler,
    private val authStateProvider: AuthStateProvider,
    private val currentUserProvider: CurrentUserProvider
) : SoulAuthenticator {

    abstract val credentialsType: CredentialsType

    protected abstract fun getOneStepAuthorizationSingle(
        params: OneStepAuthParams
    ): Single<Response<AuthResponse>>

    protected abstract fun getRequestSingle(
        params: RequestAuthParams
    ): Single<Response<RequestCodeResponse>>

    protected abstract fun getVerifySingle(
        params: VerifyAuthParams
    ): Single<Response<AuthResponse>>

    protected abstract fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>>

    /**
     * Storage fields are set before saveAuthData and refreshAuthState, so the refreshed state sees
     * the new type and login. The password is stored as the code that extendAuth later resends.
     * The new-user flag comes from the params, not from the response.
     */
    override fun authorize(params: OneStepAuthParams): Single<AuthResult> {
        return responseHandler.handle(
            getOneStepAuthorizationSingle(params),
            getHandleStrategy(params)
        ).doOnSuccess {
            authStorage.type = credentialsType
            authStorage.login = params.login
            authStorage.code = params.password

            saveAuthData(it)

            authStateProvider.refreshAuthState()
        }.map { AuthResult(params.isNewUser) }
    }

    override fun requestAuth(params: RequestAuthParams): Completable {
        val request = getRequestSingle(params)
        return responseHandler.handle(
            request,
            HandleStrategy.REGULAR_UNSECURED
        ).doOnSuccess {
            // If a verified session already exists under another credentials type, storage is left
            // untouched, so that session keeps its type and login. The Completable still completes
            // normally.
            val authState = authStateProvider.authState
            if (authState.verificationState == VerificationState.VERIFIED &&
                authState.credentialsType != credentialsType
            ) {
                return@doOnSuccess
            }

            authStorage.type = credentialsType
            authStorage.login = params.login

            authStateProvider.refreshAuthState()
        }.ignoreElement()
    }

    override fun verifyAuth(params: VerifyAuthParams): Single<AuthResult> {
        // handleRaw yields a pair whose second element is the AuthResponse. Unlike authorize, the
        // new-user flag here comes from that response.
        return responseHandler.handleRaw(
            getVerifySingle(params),
            getHandleStrategy(params),
        ).doOnSuccess {
            authStorage.type = credentialsType
            authStorage.login = params.login
            authStorage.code = params.code

            saveAuthData(it.second)

            authStateProvider.refreshAuthState()
        }.map { AuthResult(it.second.isNewUser) }
    }

    override fun extendAuth(): Completable {
        // defer reads storage at subscription time, so a Completable built before sign-in still
        // sees credentials stored later. A missing login or code is reported before a missing
        // token.
        return Completable.defer {
            val login = authStorage.login
            val code = authStorage.code
            val sessionToken = authStorage.token?.sessionToken

            when {
                login == null || code == null ->
                    Completable.error(CredentialsNotFoundException())

                sessionToken == null ->
                    Completable.error(TokenNotFoundException())

                else -> performExtendAuth(login, code, sessionToken)
            }
        }
    }

    private fun performExtendAuth(
        login: String,
        code: String,
        sessionToken: String
    ): Completable {
        val request = getExtendSingle(login, code, sessionToken)
        // This uses the REFRESH strategy and replaces only the token and user. The stored type,
        // login and code stay as they were.
        return responseHandler.handle(
            request,
            HandleStrategy.REFRESH,
        ).doOnSuccess {
            saveAuthData(it)

            authStateProvider.refreshAuthState()
        }.ignoreElement()
    }

    override fun logout(): Completable {
        return responseHandler.handle(
            securedApi.logout(soulConfig.api.auth.logout.version),
            HandleStrategy.LOGOUT
        ).doOnEvent { _, throwable ->
            if (throwable is ConnectionException) {
                return@doOnEvent
            }

            authStorage.clear()
            authStateProvider.refreshAuthState()
            currentUserProvider.clearCurrentUser()
        }.ignoreElement()
    }

    /**
     * The token keeps only the session token and expiry from the response. The user id is stored
     * beside it, and the full user goes to CurrentUserProvider.
     */
    private fun saveAuthData(authResponse: AuthResponse) {
        val token = authResponse.authorization.mapToken()
        authStorage.token = token
        val currentUser = authResponse.me.toCurrentUser()
        authStorage.userId = currentUser.id
        currentUserProvider.setCurrentUser(currentUser)
    }

    private fun Authorization.mapToken(): Token = Token(sessionToken, expiresTime)

    /**
     * Merge calls go through securedApi and plain sign-in goes through unsecuredApi.
     * getHandleStrategy makes the matching choice of REGULAR_SECURED or REGULAR_UNSECURED.
     */
    protected fun getApiForMerge(isMerge: Boolean): AuthApi = if (isMerge) {
        securedApi
    } else {
        unsecuredApi
    }

    protected fun mapMergePreferences(mergePreference: MergePreference?): String? =
        mergePreference.mapMergePreferences()

    private fun getHandleStrategy(params: MergeParams) =
        if (params.isMerge) HandleStrategy.REGULAR_SECURED else HandleStrategy.REGULAR_UNSECURED

}

/**
 * Extension form of BaseAuthenticator.mapMergePreferences, used by the one-step authenticators.
 */
internal fun MergePreference?.mapMergePreferences(): String? {
    // Maps each preference to the lower-case string sent to the API, for example OLDER to "older".
    // A null preference stays null.
    return when (this) {
        null -> null
        MergePreference.SESSION -> "session"
        MergePreference.CREDENTIALS -> "credentials"
        MergePreference.OLDER -> "older"
        MergePreference.NEWER -> "newer"
    }
}
