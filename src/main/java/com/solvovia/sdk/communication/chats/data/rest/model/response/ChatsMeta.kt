/*
 * Paging data that comes back with a list of chats.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.response

data class ChatsMeta(val limit: Int,
                     val after: Int,
                     val total: Int)
