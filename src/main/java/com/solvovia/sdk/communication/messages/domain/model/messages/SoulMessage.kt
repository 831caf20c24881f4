/*
 * Declares a sealed Message subtype that requires each subclass to provide a date and a sender id.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

public sealed class SoulMessage : Message() {
    public abstract val date: Date

    public abstract val senderId: String
}
