/*
 * Endpoint payload: a required uri and an optional type string that may be null.
 */
package com.solvovia.sdk.events.data.rest.model

class EndpointObjectRaw(
    val uri: String,
    val type: String?,
)
