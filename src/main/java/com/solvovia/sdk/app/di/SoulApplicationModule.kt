/*
 * Dagger module that builds the application-level objects. SoulApplication is built from the
 * application and users repositories. The application repository is a REST implementation that
 * gets two AppApi clients plus config, auth storage, auth state and a response handler.
 */
package com.solvovia.sdk.app.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.app.SoulApplication
import com.solvovia.sdk.app.data.ApplicationRestRepository
import com.solvovia.sdk.app.data.rest.AppApi
import com.solvovia.sdk.app.domain.ApplicationRepository
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.users.domain.UsersRepository
import dagger.Module
import dagger.Provides

@Module
internal class SoulApplicationModule {

    /**
     * SoulApiScope gives one SoulApplication per scoped component.
     */
    @Provides
    @SoulApiScope
    fun soulApplication(
        applicationRepository: ApplicationRepository,
        usersRepository: UsersRepository
    ): SoulApplication = SoulApplication(
        applicationRepository,
        usersRepository
    )

    /**
     * The two AppApi bindings differ only by the Network.Http secure qualifier. They are passed to
     * ApplicationRestRepository in this order, unsecured first, so swapping them would send calls
     * through the wrong client.
     */
    @Provides
    @SoulApiScope
    fun applicationRepository(
        @Network.Http(secure = false) unsecuredAppApi: AppApi,
        @Network.Http(secure = true) securedAppApi: AppApi,
        soulConfig: SoulConfig,
        authStorage: AuthDataStorage,
        authStateProvider: AuthStateProvider,
        responseHandler: ResponseHandler
    ): ApplicationRepository = ApplicationRestRepository(
        unsecuredAppApi,
        securedAppApi,
        soulConfig,
        authStorage,
        authStateProvider,
        responseHandler
    )
}
