/*
 * Holds available and used counts; data-class equality compares both values.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class FTPRequestLimit(
        val available: Int,
        val used: Int
)
