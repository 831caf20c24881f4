/*
 * Dagger component that assembles the SDK's object graph from the listed modules and exposes one
 * entry point, soulSdk(). The Builder must be given a Context, a SoulConfig, an AuthDataStorage
 * and a DeviceIdProvider before build(), because no module provides these and they are bound as
 * instances.
 */
package com.solvovia.sdk.common.di

import android.content.Context

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.app.di.SoulApplicationModule
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.di.AuthenticatorsModule
import com.solvovia.sdk.auth.di.SoulAuthModule
import com.solvovia.sdk.blocks.di.SoulBlocksModule
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.communication.di.SoulCommunicationModule
import com.solvovia.sdk.events.di.SoulEventsModule
import com.solvovia.sdk.media.di.SoulMediaModule
import com.solvovia.sdk.purchases.di.SoulPurchasesModule
import com.solvovia.sdk.reactions.di.SoulReactionsModule
import com.solvovia.sdk.users.di.SoulUsersModule

import dagger.BindsInstance
import dagger.Component

@SoulApiScope
@Component(modules = [
  SoulSdkModule::class,
  NetworkModule::class,
  WebSocketModule::class,
  RestApiModule::class,
  SoulApplicationModule::class,
  SoulAuthModule::class,
  AuthenticatorsModule::class,
  SoulUsersModule::class,
  SoulMediaModule::class,
  SoulReactionsModule::class,
  SoulEventsModule::class,
  SoulPurchasesModule::class,
  SoulCommunicationModule::class,
  SoulBlocksModule::class
])
interface SoulSdkComponent {

  fun soulSdk(): SoulSdk

  @Component.Builder
  interface Builder {

    @BindsInstance
    fun context(context: Context): Builder

    @BindsInstance
    fun config(config: SoulConfig): Builder

    @BindsInstance
    fun storage(storage: AuthDataStorage): Builder

    @BindsInstance
    fun deviceIdProvider(provider: DeviceIdProvider): Builder

    fun build(): SoulSdkComponent
  }
}
