/*
 * Holds the login and password for a one-step sign-in; unlike the Google and Facebook params it is
 * a plain class, so equality is by reference, and isNewUser, attestation and deviceId have no
 * defaults.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams

public class PasswordAuthParams(
    override val isNewUser: Boolean,
    override val login: String,
    override val password: String,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null,
    override val attestation: String?,
    override val deviceId: String
) : OneStepAuthParams
