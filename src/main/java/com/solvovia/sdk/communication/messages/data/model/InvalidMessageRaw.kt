/*
 * Stateless singleton branch of the sealed MessageRaw hierarchy, carrying no fields.
 */
package com.solvovia.sdk.communication.messages.data.model

internal object InvalidMessageRaw : MessageRaw()
