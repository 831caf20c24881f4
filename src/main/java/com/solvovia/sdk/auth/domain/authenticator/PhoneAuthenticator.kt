/*
 * Supplies the phone-specific HTTP calls behind the BaseAuthenticator overrides: requesting a
 * verification code, verifying it and extending a session. Each call is built inside Single.defer,
 * so config versions, the API key, stored ids and request bodies are read only when a subscriber
 * subscribes, not when the Single is created. One-step authorization is not offered and always
 * yields an error. Verification picks its API through getApiForMerge by the merge flag, while
 * requesting and extending always go through the unsecured API.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.PhoneRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

internal class PhoneAuthenticator(
        private val soulConfig: SoulConfig,
        @Network.Http(secure = false) private val unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        private val authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider)
    : BaseAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) {

    override val credentialsType: CredentialsType = CredentialsType.PHONE

    /**
     * The exception is delivered to subscribers as an error signal rather than being thrown when
     * this method is called.
     */
    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> =
            Single.error(UnsupportedOperationException("One step authorizing not supported"))

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> =
            Single.defer {
                // The cast runs inside defer, so params of any other type fail the subscription
                // with a ClassCastException instead of throwing at the call site.
                params as PhoneRequestAuthParams
                val apiVersion = soulConfig.api.auth.phoneRequest.version
                // The anonymous user id is read from storage at subscription time, so a later
                // resubscription picks up whatever value is stored then.
                val body = RequestPhoneCodeBody(params.login, params.method.value, soulConfig.apiKey, authStorage.anonymousUserId)
                unsecuredApi.requestPhoneVerificationCode(apiVersion, body)
            }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> =
            Single.defer {
                params as PhoneVerifyAuthParams
                // Verify has its own configured version, separate from the request and extend
                // endpoints.
                val apiVersion = soulConfig.api.auth.phoneVerify.version
                val body = VerifyPhoneCodeBody(params.login,
                        soulConfig.apiKey,
                        params.code,
                        params.method.value,
                        params.isMerge,
                        mapMergePreferences(params.mergePreference))
                // The merge flag selects between the two injected APIs through the inherited
                // getApiForMerge, and the same flag is also sent in the body.
                getApiForMerge(params.isMerge).verifyPhoneCode(apiVersion, body)
            }

    override fun getExtendSingle(
            login: String,
            code: String,
            sessionToken: String
    ): Single<Response<AuthResponse>> =
            Single.defer {
                val apiVersion = soulConfig.api.auth.phoneExtend.version
                // Unlike request and verify, extend takes plain strings and sends the current
                // session token in the body.
                val body = ExtendPhoneCodeBody(login, soulConfig.apiKey, code, sessionToken)
                unsecuredApi.extendPhoneCode(apiVersion, body)
            }
}
