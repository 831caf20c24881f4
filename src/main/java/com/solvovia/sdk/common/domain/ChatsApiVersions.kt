package com.solvovia.sdk.common.domain

/**
 * List and detail calls carry separate versions, so the two may differ.
 */
public data class ChatsApiVersions(
    /** Chat list. */
    val chats: ApiVersion,
    /** Chat detail. */
    val chat: ApiVersion,
)
