/*
 * Declares the Retrofit endpoints for authentication: password registration and login, email and
 * phone code request, verify and extend, Google and Facebook verification, and logout. Every call
 * is a POST that carries the API version in the "v" query parameter, and every call except logout
 * also sends a request body object. Each method returns an RxJava Single of a Retrofit Response,
 * so non-2xx replies arrive as Response values whose status the caller must check, while transport
 * failures make the Single emit an error.
 */
package com.solvovia.sdk.auth.data.rest

import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.ExtendPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.FacebookLoginBody
import com.solvovia.sdk.auth.data.rest.model.request.GoogleSignInBody
import com.solvovia.sdk.auth.data.rest.model.request.LoginBody
import com.solvovia.sdk.auth.data.rest.model.request.RegisterBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.common.data.rest.BaseResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AuthApi {
    @POST("/auth/password/register")
    fun register(
        @Query("v") version: String,
        @Body body: RegisterBody
    ): Single<Response<AuthResponse>>

    @POST("/auth/password/login")
    fun login(
        @Query("v") version: String,
        @Body body: LoginBody
    ): Single<Response<AuthResponse>>

    /**
     * The email and phone code request calls return RequestCodeResponse; the verify, extend, login
     * and social sign-in calls return AuthResponse.
     */
    @POST("/auth/emailcode/request")
    fun requestEmailVerificationCode(
        @Query("v") version: String,
        @Body body: RequestEmailCodeBody
    ): Single<Response<RequestCodeResponse>>

    @POST("/auth/emailcode/verify")
    fun verifyEmailCode(
        @Query("v") version: String,
        @Body body: VerifyEmailCodeBody
    ): Single<Response<AuthResponse>>

    @POST("/auth/emailcode/extend")
    fun extendEmailVerificationCode(
        @Query("v") version: String,
        @Body body: ExtendEmailCodeBody
    ): Single<Response<AuthResponse>>

    @POST("/auth/phone/request")
    fun requestPhoneVerificationCode(
        @Query("v") version: String,
        @Body body: RequestPhoneCodeBody
    ): Single<Response<RequestCodeResponse>>

    @POST("/auth/phone/verify")
    fun verifyPhoneCode(
        @Query("v") version: String,
        @Body body: VerifyPhoneCodeBody
    ): Single<Response<AuthResponse>>

    @POST("/auth/phone/login")
    fun extendPhoneCode(
        @Query("v") version: String,
        @Body body: ExtendPhoneCodeBody
    ): Single<Response<AuthResponse>>

    @POST("/auth/google/verify")
    fun googleSignIn(
        @Query("v") version: String,
        @Body body: GoogleSignInBody
    ): Single<Response<AuthResponse>>

    @POST("/auth/facebook/verify")
    fun facebookLogin(
        @Query("v") version: String,
        @Body body: FacebookLoginBody
    ): Single<Response<AuthResponse>>

    /**
     * Logout sends only the version query parameter and no body, and it answers with the common
     * BaseResponse.
     */
    @POST("/auth/logout")
    fun logout(@Query("v") version: String): Single<Response<BaseResponse>>
}
