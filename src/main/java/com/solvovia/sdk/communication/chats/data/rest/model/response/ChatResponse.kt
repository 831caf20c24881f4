/*
 * Response body of getChat and patchChat, carrying one chat beside BaseResponse fields.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw

internal class ChatResponse(val chat: ChatRaw) : BaseResponse()
