/*
 * Response body of getChats, holding one page of chats plus its paging data.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.communication.chats.data.rest.model.ChatRaw

/**
 * Gson reads meta from the JSON key _meta.
 */
internal class ChatsResponse(val chats: List<ChatRaw>,
                                    @SerializedName("_meta")
                                    val meta: ChatsMeta) : BaseResponse()
