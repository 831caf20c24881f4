/*
 * Builds the SDK's three Retrofit/OkHttp stacks for Dagger: unsecured and secured HTTP against
 * apiHost, and a chat stack against chatHost. Each client starts from a fresh builder that carries
 * the user-agent and logging interceptors. The secured and chat clients then prepend an auth
 * interceptor, and both of those interceptors are built on one shared HmacBuilder over
 * AuthDataStorage. Scoped providers make Gson, the clients and the Retrofits exist once per
 * component, while builders, the error handler, TimeSynchronizer and TokenRefresher are created
 * anew for each injection. SoulResponseHandler combines network state, error handling, stored auth
 * data and a time synchronizer.
 */
package com.solvovia.sdk.common.di

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor
import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor
import com.solvovia.sdk.auth.domain.TokenRefresher
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.common.data.NetworkStateProvider
import com.solvovia.sdk.common.data.rest.EmptyBodyConverterFactory
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.rest.handler.SoulErrorHandler
import com.solvovia.sdk.common.data.rest.handler.SoulResponseHandler
import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer
import com.solvovia.sdk.common.domain.SoulLogger

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Provider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class NetworkModule {

    /**
     * Retrofit over the client with no auth interceptor; it keeps the builder's apiHost base URL.
     */
    @SoulApiScope
    @Provides
    @Network.Http(false)
    fun unsecuredRetrofit(
        builder: Retrofit.Builder,
        @Network.Http(false) httpClient: OkHttpClient
    ): Retrofit = builder.client(httpClient).build()

    @SoulApiScope
    @Provides
    @Network.Http(true)
    fun securedRetrofit(
        builder: Retrofit.Builder,
        @Network.Http(true) httpClient: OkHttpClient
    ): Retrofit = builder.client(httpClient).build()

    /**
     * Uses the same converters and call adapter as the other Retrofits, but baseUrl replaces the
     * builder's apiHost with chatHost, so MessagesApi paths resolve against the chat host.
     */
    @SoulApiScope
    @Provides
    @Network.Chat
    fun chatRetrofit(
        soulConfig: SoulConfig,
        builder: Retrofit.Builder,
        @Network.Chat httpClient: OkHttpClient
    ): Retrofit = builder.client(httpClient).baseUrl(soulConfig.chatHost).build()

    /**
     * This provider is unscoped, so each Retrofit gets its own builder and chatRetrofit's baseUrl
     * override cannot reach the others. Retrofit asks converter factories in the order they were
     * added, so EmptyBodyConverterFactory sees each type before the Gson converter, which accepts
     * any type. Calls returned as Rx types subscribe on the io scheduler.
     */
    @Provides
    fun retrofitBuilder(soulConfig: SoulConfig, gson: Gson): Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(EmptyBodyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .baseUrl(soulConfig.apiHost)

    /**
     * One Gson per scope, shared by the Retrofit converter and SoulErrorHandler.
     */
    @SoulApiScope
    @Provides
    fun gson(): Gson {
        return GsonFactory.buildGson()
    }

    /**
     * Plain client that has only the user-agent and logging interceptors from httpClientBuilder.
     */
    @SoulApiScope
    @Provides
    @Network.Http(false)
    fun unsecuredHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

    /**
     * Index 0 puts the auth interceptor ahead of the user-agent and logging interceptors, so it
     * runs first on each request. Changing the builder here stays local because httpClientBuilder
     * returns a new builder for each client.
     */
    @SoulApiScope
    @Provides
    @Network.Http(true)
    fun securedHttpClient(
        builder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        builder.interceptors().add(0, authInterceptor)
        return builder.build()
    }

    /**
     * Works like the secured client but uses ChatAuthInterceptor, which also receives SoulConfig.
     */
    @SoulApiScope
    @Provides
    @Network.Chat
    fun chatHttpClient(
        builder: OkHttpClient.Builder,
        authInterceptor: ChatAuthInterceptor
    ): OkHttpClient {
        builder.interceptors().add(0, authInterceptor)
        return builder.build()
    }

    /**
     * This provider has no scope, so every injection builds a new OkHttpClient.Builder. The
     * secured and chat providers rely on that when they insert their auth interceptor; with a
     * shared builder, that interceptor would also end up in the unsecured client.
     */
    @Provides
    fun httpClientBuilder(
        loggingInterceptor: HttpLoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(loggingInterceptor)
    }

    @SoulApiScope
    @Provides
    fun loggingInterceptor(): HttpLoggingInterceptor {
        // Routes OkHttp's log lines to SoulLogger under the HTTP tag.
        val logger = object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                SoulLogger.d("HTTP", message)
            }
        }
        val logging = HttpLoggingInterceptor(logger)
        // BASIC logs only request lines and response codes, so the auth headers the secured and
        // chat clients add first, and the credentials and user data in bodies, stay out of the log.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        return logging
    }

    @SoulApiScope
    @Provides
    fun userAgentInterceptor(
        userAgentBuilder: UserAgentBuilder,
        deviceData: DeviceData
    ): UserAgentInterceptor {
        return UserAgentInterceptor(deviceData, userAgentBuilder)
    }

    @SoulApiScope
    @Provides
    fun userAgentBuilder(config: SoulConfig): UserAgentBuilder {
        // Application name and version come from SoulConfig; the third argument is a fixed literal
        // and does not vary with the host app.
        return UserAgentBuilder(config.applicationName, config.applicationVersion, "1.0.94")
    }

    @SoulApiScope
    @Provides
    fun deviceData(): DeviceData {
        // These values are read once, when DeviceData is first provided, and kept for the scope,
        // so a later change of the default Locale is not reflected here.
        return DeviceData(
            Build.VERSION.RELEASE,
            Build.MODEL,
            Locale.getDefault(),
            Build.ID
        )
    }

    @SoulApiScope
    @Provides
    fun authInterceptor(hmacBuilder: HmacBuilder): AuthInterceptor =
        AuthInterceptor(hmacBuilder)

    @SoulApiScope
    @Provides
    fun chatAuthInterceptor(
        soulConfig: SoulConfig,
        hmacBuilder: HmacBuilder
    ): ChatAuthInterceptor =
        ChatAuthInterceptor(soulConfig, hmacBuilder)

    /**
     * One HmacBuilder per scope, shared by AuthInterceptor and ChatAuthInterceptor, so both read
     * through the same AuthDataStorage.
     */
    @SoulApiScope
    @Provides
    fun hmacBuilder(authStorage: AuthDataStorage): HmacBuilder =
        HmacBuilder(authStorage)

    /**
     * Because this handler is scoped, it keeps the one ErrorHandler and TimeSynchronizer it was
     * built with, even though their providers are unscoped.
     */
    @SoulApiScope
    @Provides
    fun responseHandler(
        networkStateProvider: NetworkStateProvider,
        errorHandler: ErrorHandler,
        authStorage: AuthDataStorage,
        timeSynchronizer: TimeSynchronizer
    ): ResponseHandler =
        SoulResponseHandler(
            networkStateProvider,
            errorHandler,
            authStorage,
            timeSynchronizer
        )

    /**
     * Unscoped, so each injection site receives its own instance.
     */
    @Provides
    fun timeSynchronizer(): TimeSynchronizer = TimeSynchronizer()

    @Provides
    fun errorHandler(
        gson: Gson,
        tokenRefresher: TokenRefresher
    ): ErrorHandler {
        return SoulErrorHandler(gson, tokenRefresher)
    }

    /**
     * Passing a Provider means AuthenticatorProvider is not obtained when TokenRefresher is built,
     * only when get() is called on it; each injection makes a new TokenRefresher.
     */
    @Provides
    fun tokenRefresher(authenticatorProvider: Provider<AuthenticatorProvider>): TokenRefresher =
        TokenRefresher(authenticatorProvider)

    @SoulApiScope
    @Provides
    fun networkStateProvider(context: Context): NetworkStateProvider =
        NetworkStateProvider(context)
}
