/*
 * Notification model whose fields are all non-null, with the highlight's message id and text
 * stored as flat fields.
 */
package com.solvovia.sdk.communication.notifications.domain.model

data class SoulNotification(
    val highlightMessageId: String,
    val highlightText: String,
    val avatar: String,
    val text: String,
    val event: String
)
