/*
 * An internal, stateless SoulException subtype, so handlers can distinguish it only by type.
 */
package com.solvovia.sdk.common.error

internal class TokenNotFoundException : SoulException()
