/*
 * Holds the email login and code for a verify step; isMerge defaults to false and mergePreference
 * stays null unless given.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams

public class EmailVerifyAuthParams(
    override val login: String,
    override val code: String,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null
) : VerifyAuthParams
