/*
 * Sealed root of the raw message models, closed to subclassing outside its package and module.
 */
package com.solvovia.sdk.communication.messages.data.model

internal sealed class MessageRaw
