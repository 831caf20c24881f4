/*
 * Holds one integer, available, in a data class compared and copied by value.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class FTPFilterLimit(val available: Int)
