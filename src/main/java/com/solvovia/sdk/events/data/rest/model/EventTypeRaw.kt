package com.solvovia.sdk.events.data.rest.model

/**
 * action is mapped to EventAction. objectType is only checked for "me" on user events.
 */
class EventTypeRaw(
    val action: String,
    val objectType: String,
)
