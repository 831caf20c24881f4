/*
 * Request body for patchChat, with both fields defaulting to null.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.request

internal class PatchChatBody(val myStatus: String? = null, val myOpen: Boolean? = null)
