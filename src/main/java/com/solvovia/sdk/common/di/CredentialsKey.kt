package com.solvovia.sdk.common.di

import com.solvovia.sdk.auth.domain.model.CredentialsType

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Map key for the authenticators, one entry per CredentialsType.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class CredentialsKey(val value: CredentialsType)
