/*
 * An internal SoulException subtype with no fields or cause, recognised by type alone.
 */
package com.solvovia.sdk.common.error

internal class AnonymousIdNotFoundException : SoulException()
