/*
 * Groups reaction limits under one field, likes, typed FTPReactionLimit.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class FTPReactionsLimit(
        val likes: FTPReactionLimit
)
