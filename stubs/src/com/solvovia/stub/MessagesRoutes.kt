// Stand-in for the SDK's back end, for tests only: the chat socket and the chat history routes.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solvovia.stub.StandIn.Companion.millis
import com.solvovia.stub.StandIn.Companion.secs
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

private const val ANSWER_DELAY_MS = 100L
private val answers = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in chat answers").apply { isDaemon = true } }

internal fun StandIn.messagesRoutes() {
    lastMessage = { chat -> sorted(chat).lastOrNull()?.deepCopy() }
    pushCustom = { chat, from, type, data ->
        val raw = JsonObject().apply {
            add("t", secs(now()))
            addProperty("u", from)
            addProperty("id", newId("m"))
            addProperty("m", "")
            add("s", JsonObject().apply { addProperty("t", type); add("d", data) })
        }
        store(chat, raw)
        relay(chat, null, frame(chat.channel, "message", raw))
    }

    // The socket: auth in the query, signed as the chat variant; frames are handled by ChatSocket.
    route("GET", "/{key}/v1/ws", Auth.NONE) {
        if (path("key") != chatApiKey) throw ApiError(404, "not_found")
        val session = authenticate(request, query("auth"), chat = true)
        MockResponse().withWebSocketUpgrade(ChatSocket(this@messagesRoutes, session.userId))
    }
    route("GET", "/{key}/v1/chat/{channel}/history", Auth.CHAT) {
        val all = sorted(channelChat())
        fun position(name: String) = query(name)?.let { id ->
            all.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: throw ApiError(404, "not_found")
        }
        val before = query("before")?.let { millis(it) }
        val after = query("after")?.let { millis(it) }
        val beforeAt = position("before_message_id")
        val afterAt = position("after_message_id")
        val bounded = all.filterIndexed { i, item ->
            (before == null || item.t < before) && (after == null || item.t > after) &&
                (beforeAt == null || i < beforeAt) && (afterAt == null || i > afterAt)
        }
        // The `limit` messages closest to the bound: after the lower one when only that is given, else the newest.
        val limit = query("limit")?.toInt() ?: bounded.size
        val fromLower = (after != null || afterAt != null) && before == null && beforeAt == null
        ok(JsonArray().apply { (if (fromLower) bounded.take(limit) else bounded.takeLast(limit)).forEach { add(it) } })
    }
    route("GET", "/{key}/v1/chat/{channel}/messages/{messageId}", Auth.CHAT) {
        val id = path("messageId")
        ok(stored(channelChat()).firstOrNull { it.id == id }?.deepCopy() ?: throw ApiError(404, "not_found"))
    }
    route("GET", "/{key}/v1/chat/{channel}/messages", Auth.CHAT) {
        val items = stored(channelChat())
        val answer = JsonObject()
        query("ids").orEmpty().split(",").forEach { id -> items.firstOrNull { it.id == id }?.let { answer.add(id, it.deepCopy()) } }
        ok(answer, info = false)
    }
    route("DELETE", "/{key}/v1/chat/{channel}/messages/{messageId}", Auth.CHAT) {
        val chat = channelChat()
        val id = path("messageId")
        if (!stored(chat).removeAll { it.id == id }) throw ApiError(404, "not_found")
        deleted(chat, JsonObject().apply { addProperty("id", id) })
    }
    route("DELETE", "/{key}/v1/chat/{channel}/messages", Auth.CHAT) {
        val chat = channelChat()
        val before = obj().get("before")
        val ids = obj().get("ids") as? JsonArray
        when {
            before != null -> stored(chat).removeAll { it.t < millis(before) }
            ids != null -> ids.map { it.asString }.toSet().let { set -> stored(chat).removeAll { it.id in set } }
            else -> throw ApiError(400, "before_or_ids_required")
        }
        deleted(chat, JsonObject().apply { before?.let { add("before", it) }; ids?.let { add("ids", it) } })
    }
}

/** The chat of the `{channel}` path parameter, after the `{key}` check; only participants reach it. */
private fun Call.channelChat(): Chat {
    if (path("key") != stand.chatApiKey) throw ApiError(404, "not_found")
    val chat = stand.chats.values.firstOrNull { it.channel == path("channel") } ?: throw ApiError(404, "not_found")
    if (me().id !in chat.participants) throw ApiError(403, "forbidden")
    return chat
}

private val JsonObject.raw get() = getAsJsonObject("message")
private val JsonObject.id get() = raw.get("id")?.asString
private val JsonObject.t get() = millis(raw.get("t"))

private fun StandIn.stored(chat: Chat) = messages.getOrPut(chat.channel) { mutableListOf() }

/** Oldest first by the message time `t`; arrival order among equal times. */
private fun StandIn.sorted(chat: Chat) = stored(chat).sortedBy { it.t }

private fun StandIn.store(chat: Chat, raw: JsonObject) {
    stored(chat) += JsonObject().apply {
        add("sent_at", secs(now()))
        addProperty("read_status", false)
        add("message", raw)
    }
}

private fun frame(channel: String, kind: String, raw: JsonElement) = JsonObject().apply {
    addProperty("channel", channel)
    add(kind, raw)
}.toString()

/** Sends [text] to every open socket of the chat's participants except [except]. */
private fun StandIn.relay(chat: Chat, except: WebSocket?, text: String) {
    for (userId in chat.participants) {
        sockets[userId].orEmpty().filterIsInstance<WebSocket>().filter { it !== except }.forEach { it.send(text) }
    }
}

private fun StandIn.deleted(chat: Chat, data: JsonObject): MockResponse {
    relay(chat, null, frame(chat.channel, "event", JsonObject().apply { add("t", secs(now())); add("delete", data) }))
    return ok()
}

/** One frame from [userId]'s socket: a user message is stored, acked and relayed; an event is relayed. */
private fun StandIn.receive(userId: String, socket: WebSocket, text: String) {
    val frame = try { JsonParser().parse(text) as? JsonObject } catch (e: RuntimeException) { null } ?: return
    val channel = frame.get("channel")?.takeIf { it.isJsonPrimitive }?.asString ?: return
    val chat = chats.values.firstOrNull { it.channel == channel }
    val refusal = when {
        chat == null -> "unknown_channel"
        userId !in chat.participants -> "not_a_participant"
        else -> null
    }
    val message = frame.get("message") as? JsonObject
    if (message != null) {
        val id = message.get("id")?.asString ?: return
        val sender = message.get("u")?.asString ?: userId
        val reason = refusal ?: if (message.get("t") == null) "invalid_message" else null
        val answer = JsonObject().apply {
            add("t", secs(now()))
            add(if (reason == null) "a" else "f", JsonObject().apply {
                addProperty("id", id)
                addProperty("u", sender)
                reason?.let { addProperty("r", it) }
            })
        }
        // The client sends the frame as it subscribes, a moment before it starts to watch for the answer: an answer sent
        // at once can come before that and be lost (about 1 send in 20), so it goes out 100 ms later, off the lock.
        val answerFrame = frame(channel, "event", answer)
        answers.schedule({ socket.send(answerFrame) }, ANSWER_DELAY_MS, TimeUnit.MILLISECONDS)
        if (reason != null) return
        store(chat!!, message)
        relay(chat, socket, frame(channel, "message", message))
    } else {
        val event = frame.get("event") as? JsonObject ?: return
        if (refusal != null) return
        // A read event marks the other participants' messages up to its `rt` as read.
        event.get("rt")?.let { rt ->
            stored(chat!!).filter { it.raw.get("u")?.asString != userId && it.t <= millis(rt) }
                .forEach { it.addProperty("read_status", true) }
        }
        relay(chat!!, socket, frame(channel, "event", event))
    }
}

/** Server side of one chat socket; frames arrive on OkHttp threads, so state is touched under the stand-in's lock. */
private class ChatSocket(val stand: StandIn, val userId: String) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(stand) { stand.sockets.getOrPut(userId) { mutableListOf() } += webSocket }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        synchronized(stand) { stand.receive(userId, webSocket, text) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

    private fun drop(webSocket: WebSocket) {
        synchronized(stand) { stand.sockets[userId]?.remove(webSocket) }
    }
}
