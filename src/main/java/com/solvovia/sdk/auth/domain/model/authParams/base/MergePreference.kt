/*
 * Four values a caller may give as the optional merge preference.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

enum class MergePreference {
    SESSION,
    CREDENTIALS,
    OLDER,
    NEWER
}
