/*
 * The sealed root of SDK errors, so each direct subclass must share this package and module.
 */
package com.solvovia.sdk.common.error

sealed class SoulException(cause: Throwable? = null) : Exception(cause)
