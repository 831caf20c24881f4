/*
 * Marker for request-step auth parameters that adds nothing beyond the login.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface RequestAuthParams : AuthParams
