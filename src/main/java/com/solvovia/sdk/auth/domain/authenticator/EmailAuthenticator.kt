/*
 * Supplies the email requests for BaseAuthenticator's code flow: requesting a code, verifying it
 * and extending the session. Each request is built inside Single.defer, so config versions, the
 * API key and the anonymous user id are read at subscription. One-step sign-in is not offered and
 * fails with UnsupportedOperationException.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider

import io.reactivex.Single

import retrofit2.Response

/**
 * unsecuredApi is kept as a property because getExtendSingle calls it directly. securedApi is only
 * handed to the base class.
 */
internal class EmailAuthenticator(
    private val soulConfig: SoulConfig,
    @Network.Http(secure = false) private val unsecuredApi: AuthApi,
    @Network.Http(secure = true) securedApi: AuthApi,
    private val authStorage: AuthDataStorage,
    responseHandler: ResponseHandler,
    authStateProvider: AuthStateProvider,
    currentUserProvider: CurrentUserProvider
) : BaseAuthenticator(
    soulConfig,
    unsecuredApi,
    securedApi,
    authStorage,
    responseHandler,
    authStateProvider,
    currentUserProvider
) {

    override val credentialsType: CredentialsType = CredentialsType.EMAIL

    override fun getOneStepAuthorizationSingle(
        params: OneStepAuthParams
    ): Single<Response<AuthResponse>> {
        // The error is emitted through the Single, so authorize fails on subscription rather than
        // throwing at the call.
        return Single.error(UnsupportedOperationException("One step authorizing not supported"))
    }

    override fun getRequestSingle(
        params: RequestAuthParams
    ): Single<Response<RequestCodeResponse>> {
        return Single.defer {
            val version = soulConfig.api.auth.emailRequest.version
            // Only EmailRequestAuthParams can mark a merge, and any other RequestAuthParams counts
            // as a plain request. A merge omits the anonymous user id, while a plain request
            // attaches whatever id storage holds, possibly null.
            val isMergeRequest = params is EmailRequestAuthParams && params.isMerge
            // The captcha token and attestation result are filled only for EmailRequestAuthParams
            // and are null otherwise.
            val request = RequestEmailCodeBody(
                email = params.login,
                apiKey = soulConfig.apiKey,
                anonymous_user = if (isMergeRequest) null else authStorage.anonymousUserId,
                captchaToken = (params as? EmailRequestAuthParams)?.captchaToken,
                attestation = (params as? EmailRequestAuthParams)?.attestationResult
            )

            // The same merge flag picks the API, so a merge request goes through securedApi and a
            // plain one through unsecuredApi.
            getApiForMerge(isMergeRequest).requestEmailVerificationCode(version, request)
        }
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> {
        return Single.defer {
            val version = soulConfig.api.auth.emailVerify.version
            // The merge flag is sent as given, and the preference goes as its string form. For
            // example, NEWER is sent as "newer", and null is sent when no preference is set.
            val request = VerifyEmailCodeBody(
                email = params.login,
                apiKey = soulConfig.apiKey,
                code = params.code,
                merge = params.isMerge,
                mergePreference = mapMergePreferences(params.mergePreference),
            )

            getApiForMerge(params.isMerge).verifyEmailCode(version, request)
        }
    }

    override fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>> {
        return Single.defer {
            val version = soulConfig.api.auth.emailExtend.version
            val request = ExtendEmailCodeBody(
                email = login,
                apiKey = soulConfig.apiKey,
                code = code,
                lastSessionToken = sessionToken
            )

            // Extension always uses unsecuredApi, whatever flow created the session. It sends the
            // email, code and last session token that extendAuth read from storage.
            unsecuredApi.extendEmailVerificationCode(version, request)
        }
    }

}
