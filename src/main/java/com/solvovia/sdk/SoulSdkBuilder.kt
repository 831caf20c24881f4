/*
 * Collects optional replacements for auth storage, device id provider, reactions factory and
 * logger, then build assembles SoulSdk through the generated Dagger component. Setters return the
 * builder for chaining and may be called in any order before build. The reactions factory and
 * logger are not given to the component; build writes them into shared holders first.
 */
package com.solvovia.sdk

import android.content.Context

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.SoulAuthDataStorage
import com.solvovia.sdk.common.data.SoulDeviceIdProvider
import com.solvovia.sdk.common.di.DaggerSoulSdkComponent
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.reactions.domain.ReactionsFactory
import com.solvovia.sdk.reactions.domain.SoulDefaultReactionsFactory
import com.solvovia.sdk.reactions.domain.SoulReactionsFactory

class SoulSdkBuilder(private val context: Context, private val config: SoulConfig) {

    /**
     * The default objects are created with the context as soon as the builder is constructed, even
     * if a setter later replaces them.
     */
    private var storage: AuthDataStorage by ValueOrDefault(SoulAuthDataStorage(context))
    private var deviceIdProvider: DeviceIdProvider by ValueOrDefault(SoulDeviceIdProvider(context))
    private var reactionsFactory: ReactionsFactory by ValueOrDefault(SoulDefaultReactionsFactory())
    /**
     * Has no default and stays null unless setLogger is called; build passes it as it is to
     * SoulLogger.logger.
     */
    private var logger: Logger? = null

    fun setAuthStorage(storage: AuthDataStorage): SoulSdkBuilder {
        this.storage = storage
        return this
    }

    fun setDeviceIdProvider(deviceIdProvider: DeviceIdProvider): SoulSdkBuilder {
        this.deviceIdProvider = deviceIdProvider
        return this
    }

    fun setReactionsFactory(reactionsFactory: ReactionsFactory): SoulSdkBuilder {
        this.reactionsFactory = reactionsFactory
        return this
    }

    fun setLogger(logger: Logger): SoulSdkBuilder {
        this.logger = logger
        return this
    }

    fun build(): SoulSdk {
        // These are assignments to shared holders, so each build overwrites whatever an earlier
        // build set there.
        SoulReactionsFactory.reactionsFactory = reactionsFactory
        SoulLogger.logger = logger
        return DaggerSoulSdkComponent.builder()
            .context(context)
            .config(config)
            .storage(storage)
            .deviceIdProvider(deviceIdProvider)
            .build()
            .soulSdk()
    }
}
