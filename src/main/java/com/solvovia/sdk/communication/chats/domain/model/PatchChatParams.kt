/*
 * Describes one change to a chat: the private constructor forces callers through factories that
 * each set exactly one field and leave the other null. As a plain class, it defines toString
 * itself.
 */
package com.solvovia.sdk.communication.chats.domain.model

class PatchChatParams private constructor(
        val myStatus: String? = null,
        val openState: Boolean? = null
) {

    companion object {

        fun patchStatus(myStatus: String): PatchChatParams = PatchChatParams(
            myStatus = myStatus
        )

        fun patchOpenState(openState: Boolean): PatchChatParams = PatchChatParams(
            openState = openState
        )
    }

    override fun toString(): String {
        return "PatchChatParams(myStatus=$myStatus, openState=$openState)"
    }
}
