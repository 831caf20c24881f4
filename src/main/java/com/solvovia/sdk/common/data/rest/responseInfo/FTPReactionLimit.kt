/*
 * Groups three integer counts and two strings in one data class compared field by field.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class FTPReactionLimit(val available: Int, val used: Int, val limit: Int, val type: String,
    val value: String)
