/*
 * Wraps a string id and serves as the user field of ReactionObjectRaw.
 */
package com.solvovia.sdk.events.data.rest.model

@Suppress("UNUSED")
internal class UserId(val id: String)
