package com.solvovia.sdk.common.data.rest.handler

/**
 * Contains info about a strategy to handle request's response.
 */
internal enum class HandleStrategy {
    /**
     * Only the two REGULAR values get a token refresh and retry after an auth error.
     */
    REGULAR_UNSECURED,
    REGULAR_SECURED,
    REFRESH,
    LOGOUT
}
