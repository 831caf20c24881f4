/*
 * Request body whose parameters default to null when not given.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.solvovia.sdk.users.domain.model.CurrentUserParameters

class UserPatchBody(
    val parameters: CurrentUserParameters? = null,
)
