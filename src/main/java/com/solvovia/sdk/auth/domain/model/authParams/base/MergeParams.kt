/*
 * Says whether an auth call merges, with an optional merge preference.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface MergeParams {
    val isMerge: Boolean
    val mergePreference: MergePreference?
}
