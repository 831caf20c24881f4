@file:JvmName("WebSocketKt")

package com.solvovia.sdk.common.data.ws

/**
 * Log tag shared by the client and the state objects.
 */
const val TAG_WS = "WS"
