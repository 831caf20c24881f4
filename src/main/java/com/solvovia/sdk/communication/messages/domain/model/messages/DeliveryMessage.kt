/*
 * Holds a DeliveryData payload plus the date, sender and direction fields overridden from
 * SystemMessage.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class DeliveryMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val deliveryData: DeliveryData
) : SystemMessage()
