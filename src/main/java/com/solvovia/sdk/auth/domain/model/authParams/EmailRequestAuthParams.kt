/*
 * Holds the email login for a request step, plus an optional captcha token, an optional
 * attestation result and a merge flag that defaults to false.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams

public class EmailRequestAuthParams(
    override val login: String,
    public val captchaToken: String? = null,
    public val attestationResult: String? = null,
    public val isMerge: Boolean = false
) : RequestAuthParams
