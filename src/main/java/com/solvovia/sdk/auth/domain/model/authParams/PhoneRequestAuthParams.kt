/*
 * Pairs a phone login with the PhoneRequestMethod chosen for the request step.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams

public class PhoneRequestAuthParams(
    override val login: String,
    public val method: PhoneRequestMethod
) : RequestAuthParams
