/*
 * Declares only clear(); what it removes is up to each implementation.
 */
package com.solvovia.sdk.common.domain

interface Storage {
    fun clear()
}
