/*
 * Sealed root for system messages; every subclass is known at compile time.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

sealed class SystemMessage : SoulMessage()
