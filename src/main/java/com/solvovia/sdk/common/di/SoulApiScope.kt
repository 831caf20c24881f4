/*
 * Scope for bindings that Dagger keeps as one instance per scoped component.
 */
package com.solvovia.sdk.common.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SoulApiScope
