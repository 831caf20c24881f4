package com.solvovia.sdk.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier to provide secure and unsecure versions of the api classes
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApiSecurity(val secure: Boolean)
