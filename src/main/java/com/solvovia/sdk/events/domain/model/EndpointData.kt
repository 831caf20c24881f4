/*
 * Plain pair of uri and type strings, the payload carried by EndpointEvent.
 */
package com.solvovia.sdk.events.domain.model

data class EndpointData(
    val uri: String,
    val type: String
)
