/*
 * Holds the phone login, the code and the PhoneVerifyMethod for a verify step; isMerge defaults to
 * false and mergePreference defaults to null.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams

public class PhoneVerifyAuthParams(
    override val login: String,
    override val code: String,
    public val method: PhoneVerifyMethod,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null
) : VerifyAuthParams
