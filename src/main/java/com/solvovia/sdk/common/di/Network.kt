/*
 * Qualifiers that tell Dagger which Retrofit, OkHttpClient and API bindings to inject; Http's
 * secure flag separates the two HTTP variants.
 */
package com.solvovia.sdk.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface Network {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Chat

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class WebSocket

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Http(val secure: Boolean)
}
