/*
 * Groups the four communication facades so callers reach them through one object.
 */
package com.solvovia.sdk.communication

class SoulCommunication internal constructor(
    val contacts: SoulContacts,
    val chats: SoulChats,
    val messages: SoulMessages,
    val calls: SoulCalls,
)
