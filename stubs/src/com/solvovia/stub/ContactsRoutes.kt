// Stand-in for the SDK's back end, for tests only: the contacts, contact requests, chats and calls routes.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvovia.stub.StandIn.Companion.secs
import java.util.UUID

/** A contact request [from] → [to] in chat [chatId]; status `sent`, then `approved`, `declined` or `canceled`. */
class RequestRecord(val id: String, val from: String, val to: String, val chatId: String, val created: Long) {
    var status = "sent"
}

class ContactsState {
    val requests = linkedMapOf<String, RequestRecord>()
    /** Per user: contact user id → the nickname this user gave it, in order of addition. */
    val contacts = mutableMapOf<String, LinkedHashMap<String, String>>()
    /** Per user: VoxImplant login and password, made on the first request. */
    val credentials = mutableMapOf<String, Pair<String, String>>()
    /** Ids of the users who triggered `chat-calls-answer`, in order. */
    val callTriggers = mutableListOf<String>()

    fun of(userId: String) = contacts.getOrPut(userId) { linkedMapOf() }
}

internal fun StandIn.contactsRoutes() {
    nickname = { viewerId, userId -> contacts.contacts[viewerId]?.get(userId) }
    userParts += { user, _, json -> contacts.credentials[user.id]?.let { json.addProperty("voximplant_user_id", it.first) } }

    // ---- contacts ----
    route("GET", "/contacts") {
        val list = JsonArray()
        contacts.of(me().id).forEach { (id, nick) -> list.add(contactJson(id, nick)) }
        ok(JsonObject().apply { add("contacts", list) })
    }
    route("PATCH", "/contacts/{userId}") {
        val list = contacts.of(me().id)
        if (path("userId") !in list) throw ApiError(404, "not_found")
        list[path("userId")] = str("nickname") ?: throw ApiError(400, "nickname_required")
        ok()
    }
    route("DELETE", "/contacts/{userId}") {
        contacts.of(me().id).remove(path("userId")) ?: throw ApiError(404, "not_found")
        ok()
    }

    // ---- contact requests ----
    route("GET", "/contacts/requests/{requestId}") { requestAnswer(request(this, path("requestId"))) }
    route("GET", "/contacts/requests/last_sent/{chatId}") {
        val chat = chat(path("chatId"), me())
        val last = contacts.requests.values.lastOrNull { it.chatId == chat.id && it.status == "sent" }
        ok(JsonObject().apply { add("request", last?.let { requestJson(it) } ?: JsonObject()) })
    }
    route("POST", "/contacts/requests") {
        val me = me()
        val other = user(str("userId") ?: throw ApiError(400, "user_id_required"))
        if (other.id == me.id || other.anonymous) throw ApiError(400, "invalid_user")
        if (other.id in contacts.of(me.id)) throw ApiError(400, "already_contact")
        val chat = openChat(me.id, other.id)
        if (contacts.requests.values.any { it.chatId == chat.id && it.status == "sent" }) throw ApiError(400, "request_exists")
        val request = RequestRecord(newId("r"), me.id, other.id, chat.id, now())
        contacts.requests[request.id] = request
        addEvent(other.id, "addition", "contact_request", requestJson(request))
        pushCustom(chat, me.id, "contact_request__addition", requestJson(request))
        requestAnswer(request)
    }
    route("POST", "/contacts/requests/{requestId}/approve") {
        val request = settle(this, "approved")
        contacts.of(request.to)[request.from] = request.from
        contacts.of(request.from)[request.to] = request.to
        addEvent(request.to, "addition", "contact", contactJson(request.from, request.from))
        addEvent(request.from, "addition", "contact", contactJson(request.to, request.to))
        pushCustom(chats.getValue(request.chatId), request.to, "contact__new",
            contactJson(request.to, request.to).apply { add("request", requestJson(request)) })
        requestAnswer(request)
    }
    route("POST", "/contacts/requests/{requestId}/decline") { requestAnswer(settle(this, "declined")) }
    route("POST", "/contacts/requests/{requestId}/cancel") { requestAnswer(settle(this, "canceled")) }

    // ---- chats ----
    route("GET", "/chats") {
        val me = me()
        val status = query("myStatus")
        val all = chatsOf(me).sortedBy { it.created }.filter { status == null || it.status[me.id] == status }
        val offset = query("offset")?.toInt() ?: 0
        val limit = query("limit")?.toInt() ?: 20
        val page = all.drop(offset).take(limit)
        ok(JsonObject().apply {
            add("chats", JsonArray().apply { page.forEach { add(chatJson(it, me.id)) } })
            add("_meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("after", offset + page.size)
                addProperty("total", all.size)
            })
        })
    }
    route("GET", "/chats/{chatId}") { chatAnswer(this, chat(path("chatId"), me())) }
    route("PATCH", "/chats/{chatId}") {
        val me = me()
        val chat = chat(path("chatId"), me)
        str("myStatus")?.let { chat.status[me.id] = it }
        obj().get("myOpen")?.let { chat.open[me.id] = it.asBoolean }
        chatAnswer(this, chat)
    }

    // ---- calls ----
    route("GET", "/voximplant/credentials") {
        val (login, password) = contacts.credentials.getOrPut(me().id) {
            "${me().id}@stand-in" to UUID.randomUUID().toString().replace("-", "")
        }
        ok(JsonObject().apply {
            addProperty("login", login)
            addProperty("password", password)
        })
    }
    route("GET", "/{chatApiKey}/v1/chat-calls-answer", Auth.CHAT) {
        if (path("chatApiKey") != chatApiKey) throw ApiError(404, "not_found")
        contacts.callTriggers += me().id
        ok()
    }
}

private fun contactJson(userId: String, nickname: String) = JsonObject().apply {
    addProperty("userId", userId)
    addProperty("nickname", nickname)
}

private fun requestJson(r: RequestRecord) = JsonObject().apply {
    addProperty("id", r.id)
    addProperty("toUser", r.to)
    addProperty("fromUser", r.from)
    addProperty("status", r.status)
    addProperty("chatId", r.chatId)
    add("dateCreated", secs(r.created))
}

private fun StandIn.requestAnswer(r: RequestRecord) = ok(JsonObject().apply { add("request", requestJson(r)) })

private fun StandIn.chatAnswer(call: Call, chat: Chat) = ok(JsonObject().apply { add("chat", chatJson(chat, call.me().id)) })

/** The request [id], seen by one of its two users. */
private fun StandIn.request(call: Call, id: String): RequestRecord {
    val request = contacts.requests[id] ?: throw ApiError(404, "not_found")
    if (call.me().id != request.from && call.me().id != request.to) throw ApiError(403, "forbidden")
    return request
}

/** Moves a `sent` request to [status]: approve/decline by its receiver, cancel by its sender; tells the other side. */
private fun StandIn.settle(call: Call, status: String): RequestRecord {
    val request = request(call, call.path("requestId"))
    val actor = if (status == "canceled") request.from else request.to
    if (call.me().id != actor) throw ApiError(403, "forbidden")
    if (request.status != "sent") throw ApiError(400, "request_not_sent")
    request.status = status
    val other = if (actor == request.from) request.to else request.from
    addEvent(other, "status_update", "contact_request", requestJson(request))
    pushCustom(chats.getValue(request.chatId), actor, "contact_request__status_update", requestJson(request))
    return request
}
