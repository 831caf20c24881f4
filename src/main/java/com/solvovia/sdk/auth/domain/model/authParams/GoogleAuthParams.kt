/*
 * Holds the Google login and password with the same fields and defaults as FacebookAuthParams; as
 * a data class it gets value equality and copy, and attestation and deviceId must always be
 * passed.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams

public data class GoogleAuthParams(
    override val login: String,
    override val password: String,
    override val isNewUser: Boolean = false,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null,
    override val attestation: String?,
    override val deviceId: String
) : OneStepAuthParams
