/*
 * Wraps the nickname nested under a participant's contact in responses.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

internal class ContactName(val nickname: String)
