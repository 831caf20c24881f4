/*
 * Pairs an online flag with a Date in a plain data model.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

import java.util.Date

/**
 * Both values are required, non-null and read-only after construction.
 */
class LastSeen(
    val online: Boolean,
    val timestamp: Date,
)
