// Stand-in for the SDK's back end (REST and chat WebSocket), for tests only: an in-memory server on MockWebServer.
// It keeps all state in memory and computes every answer from that state and the request.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString
import java.math.BigDecimal
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/** An error answer: status, alias and code as the client reads them. */
class ApiError(val status: Int, val alias: String, val code: Int = 0) : RuntimeException(alias)

/** How a route is signed: not at all, by the caller's session, by the session when a header is sent, chat variant. */
enum class Auth { NONE, USER, OPTIONAL, CHAT }

class User(val id: String, val anonymous: Boolean, val created: Long) {
    val parameters = JsonObject().apply { StandIn.SECTIONS.forEach { add(it, JsonObject()) } }
    var login: String? = null
    var password: String? = null
    var email: String? = null
    var phone: String? = null
    var googleToken: String? = null
    var facebookToken: String? = null
    var banned = false
    var frozen = false
    val section: (String) -> JsonObject = { parameters.getAsJsonObject(it) }
}

/** Where the back end places a client by its address: country code, city name and coordinates. */
class ClientLocation(val countryCode: String, val cityName: String, val latitude: Double, val longitude: Double)

class Session(val token: String, val userId: String, var expires: Long, var loggedOut: Boolean = false)

class Event(val recordId: Int, val time: Long, val action: String, val objectType: String, val payload: JsonElement)

class Chat(val id: String, val creator: String, val participants: List<String>, val created: Long) {
    val channel get() = "ch-$id"
    val status = participants.associateWith { "active" }.toMutableMap()
    val open = participants.associateWith { true }.toMutableMap()
}

/** A reaction [from] → [to] of [type]; [extra] holds the additional keys sent with it. */
class Reaction(val from: String, val to: String, val type: String, var value: String, var expires: Long, var created: Long,
               var extra: JsonObject = JsonObject())

/** A gift made by a gift consume (purchases), listed for its receiver (users). */
class Gift(val id: String, val from: String, val to: String, val slug: String, val text: String?,
           val imageId: String?, val audioId: String?, val created: Long, var answer: String? = null)

/** One request as a route sees it: path parameters, query, JSON body and the signed-in caller. */
class Call(val stand: StandIn, val request: RecordedRequest, val params: Map<String, String>, val session: Session?) {
    val caller: User? = session?.let { stand.users.getValue(it.userId) }

    val body: JsonElement by lazy {
        val text = request.body.clone().readUtf8()
        if (text.isBlank()) JsonNull.INSTANCE else JsonParser().parse(text)
    }

    fun query(name: String): String? = request.requestUrl.queryParameter(name)
    fun path(name: String): String = params.getValue(name)
    fun obj(): JsonObject = body as? JsonObject ?: JsonObject()
    fun str(name: String): String? = obj().get(name)?.takeUnless { it.isJsonNull }?.asString
    fun me(): User = caller ?: throw ApiError(401, "auth_header_missing")

    /** A wrong apiKey in the query or the body is refused as the real back end does. */
    fun checkApiKey() {
        val key = query("apiKey") ?: str("apiKey")
        if (key != stand.apiKey) throw ApiError(400, "api_key_not_found")
    }
}

private class Route(val method: String, val segments: List<String>, val auth: Auth, val handler: Call.() -> MockResponse)

class StandIn(val apiKey: String, val chatApiKey: String) : Dispatcher() {
    val server = MockWebServer()
    private val routes = mutableListOf<Route>()
    private val ids = AtomicInteger()
    private val recordIds = AtomicInteger()

    val users = linkedMapOf<String, User>()
    val sessions = linkedMapOf<String, Session>()
    val events = mutableMapOf<String, MutableList<Event>>()
    val chats = linkedMapOf<String, Chat>()
    /** Open chat sockets per user id; the socket type is the chat area's. */
    val sockets = mutableMapOf<String, MutableList<Any>>()
    /** Pending or last verified code per email or phone number. */
    val codes = mutableMapOf<String, String>()
    val reactions = mutableListOf<Reaction>()
    val gifts = mutableListOf<Gift>()
    /** App area: constants, features, city table, king of the hill (AppRoutes.kt). */
    val app = AppState()
    /** Albums, photos, audio and uploaded files (MediaRoutes.kt). */
    val media = Media()
    /** The media area gives a user's photo (PhotoRaw) or audio (AudioRaw) by id; null when unknown. */
    var photoJson: (ownerId: String, photoId: String) -> JsonObject? = { _, _ -> null }
    var audioJson: (ownerId: String, audioId: String) -> JsonObject? = { _, _ -> null }
    /** Areas add their parts of a user (albums, reactions, …) as seen by a viewer. */
    val userParts = mutableListOf<(User, User?, JsonObject) -> Unit>()
    /** The contacts area gives the nickname a viewer gave another user. */
    var nickname: (viewerId: String, userId: String) -> String? = { _, _ -> null }
    /** The chat area gives a chat's newest stored message, as a HistoryItem. */
    var lastMessage: (Chat) -> JsonObject? = { null }
    /** The chat area pushes a server-made custom message `{"s": {"t": type, "d": data}}` sent by [fromUserId] on the
     *  chat's channel, as the server's own messages come; the contacts area calls it. No-op until the chat area fills it. */
    var pushCustom: (chat: Chat, fromUserId: String, type: String, data: JsonObject) -> Unit = { _, _, _, _ -> }
    /** The contacts area's state: contact requests, contacts, call credentials and triggers. */
    val contacts = ContactsState()
    /** Messages stored per channel by the chat area, as HistoryItems in arrival order. */
    val messages = mutableMapOf<String, MutableList<JsonObject>>()
    /** Recommendation and set filters, announcements, users' cities, feed kings, gift catalogue (FeedRoutes.kt). */
    val feedState = FeedState()
    /** Billing catalogue and what each user owns (PurchasesRoutes.kt). */
    val billing = Billing()
    /** Reports per (from, to) user ids (ReactionsRoutes.kt). */
    val reports = mutableMapOf<Pair<String, String>, Report>()

    /** The callers' location as the back end reports it in `additionalInfo`; none until a test sets one. */
    var clientLocation: ClientLocation? = null

    var clockOffset = 0L
    var sessionLifetime = 24 * 3600 * 1000L
    private var lastEventTime = 0L

    val base: String get() = "http://127.0.0.1:${server.port}/"

    init {
        server.dispatcher = this
        authRoutes()
        usersRoutes()
        appRoutes()
        feedRoutes()
        mediaRoutes()
        reactionsRoutes()
        eventsRoutes()
        purchasesRoutes()
        contactsRoutes()
        messagesRoutes()
    }

    fun start(): StandIn = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }
    fun stop() = server.shutdown()

    fun now(): Long = System.currentTimeMillis() + clockOffset
    fun newId(prefix: String) = "$prefix${ids.incrementAndGet()}"

    fun route(method: String, path: String, auth: Auth = Auth.USER, handler: Call.() -> MockResponse) {
        routes += Route(method, path.removePrefix("/").split("/"), auth, handler)
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        try {
            val segments = request.requestUrl.pathSegments()
            // The route with the fewest path parameters wins, so literal paths go before parameter ones.
            for (route in routes.sortedBy { r -> r.segments.count { it.startsWith("{") } }) {
                if (route.method != request.method || route.segments.size != segments.size) continue
                val params = mutableMapOf<String, String>()
                val matches = route.segments.indices.all { i ->
                    val p = route.segments[i]
                    if (p.startsWith("{") && p.endsWith("}")) {
                        params[p.substring(1, p.length - 1)] = segments[i]
                        segments[i].isNotEmpty()
                    } else p == segments[i]
                }
                if (!matches) continue
                val header = request.getHeader("Authorization")
                val session = when (route.auth) {
                    Auth.NONE -> null
                    Auth.USER -> authenticate(request, header, chat = false)
                    Auth.OPTIONAL -> header?.let { authenticate(request, it, chat = false) }
                    Auth.CHAT -> authenticate(request, header, chat = true)
                }
                return route.handler(Call(this, request, params, session))
            }
            throw ApiError(404, "not_found")
        } catch (e: ApiError) {
            error(e)
        }
    }

    /** Checks `hmac <userId>:<secs>:<hex>` as the client signs it; the chat variant signs `GET <apiHost>/me`. */
    fun authenticate(request: RecordedRequest, header: String?, chat: Boolean): Session {
        val match = HMAC.matchEntire(header ?: "") ?: throw ApiError(401, "auth_header_missing")
        val (userId, secs, hex) = match.destructured
        if (Math.abs(secs.toLong() - now() / 1000) > 300) throw ApiError(401, "request_expired")
        val message = Buffer()
        if (chat) {
            message.writeUtf8("GET+:${server.port}/me++$secs")
        } else {
            val multipart = request.getHeader("Content-Type")?.startsWith("multipart/form-data") == true
            message.writeUtf8("${request.method}+:${server.port}${request.path}+")
            if (!multipart) message.write(request.body.clone().readByteArray())
            message.writeUtf8("+$secs")
        }
        val bytes = message.readByteString()
        for (session in sessions.values) {
            if (session.userId != userId || bytes.hmacSha256(ByteString.encodeUtf8(session.token)).hex() != hex) continue
            if (session.loggedOut || session.expires <= now()) throw ApiError(401, "session_key_error")
            val user = users.getValue(userId)
            if (user.banned) throw ApiError(403, "banned")
            if (user.frozen) throw ApiError(403, "frozen")
            return session
        }
        throw ApiError(401, "signature_mismatch")
    }

    // ---- answers ----

    /** 200 with a JSON body; object answers carry `additionalInfo` unless [info] is false. */
    fun ok(body: JsonElement = JsonObject(), info: Boolean = true): MockResponse {
        if (body is JsonObject && info) body.add("additionalInfo", additionalInfo())
        return MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body.toString())
    }

    fun error(e: ApiError): MockResponse {
        val error = JsonObject().apply {
            addProperty("code", e.code)
            addProperty("alias", e.alias)
            addProperty("developerMessage", e.alias)
            addProperty("userMessage", e.alias)
        }
        val body = JsonObject().apply {
            add("error", error)
            add("additionalInfo", JsonObject().apply { add("serverTime", secs(now())) })
        }
        return MockResponse().setResponseCode(e.status)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body.toString())
    }

    fun additionalInfo() = JsonObject().apply {
        add("serverTime", secs(now()))
        clientLocation?.let {
            addProperty("clientCountryCode", it.countryCode)
            addProperty("clientCityName", it.cityName)
            addProperty("clientLatitude", it.latitude)
            addProperty("clientLongitude", it.longitude)
        }
    }

    // ---- users, sessions, events, chats ----

    fun createUser(anonymous: Boolean = false): User =
        User(newId("u"), anonymous, now()).also { users[it.id] = it }

    fun user(id: String): User = users[id] ?: throw ApiError(404, "user_not_found")

    fun online(user: User) = sockets[user.id].orEmpty().isNotEmpty()

    /** The user's wire form (UserRaw) as [viewer] sees it; `private` only for the user itself. */
    fun userJson(user: User, viewer: User?): JsonObject = JsonObject().apply {
        addProperty("id", user.id)
        add("dateCreated", secs(user.created))
        addProperty("is_online_in_feed", online(user))
        addProperty("is_banned", user.banned)
        addProperty("is_frozen", user.frozen)
        add("chats", JsonArray().apply { chatsOf(user).forEach { add(it.id) } })
        user.email?.let { addProperty("email", it) }
        val parameters = user.parameters.deepCopy()
        if (viewer?.id != user.id) parameters.add("private", JsonObject())
        add("parameters", parameters)
        userParts.forEach { it(user, viewer, this) }
    }

    fun expireSessions(userId: String) = sessions.values.filter { it.userId == userId }.forEach { it.expires = now() - 1 }

    /** A new session for [user], answered as AuthResponse. */
    fun authResponse(user: User, isNew: Boolean): MockResponse {
        val session = Session(UUID.randomUUID().toString().replace("-", ""), user.id, now() + sessionLifetime)
        sessions[session.token] = session
        return ok(JsonObject().apply {
            add("authorization", JsonObject().apply {
                addProperty("sessionToken", session.token)
                add("expiresTime", secs(session.expires))
            })
            addProperty("is_new", isNew)
            add("me", userJson(user, user))
        })
    }

    /** Appends an event to [userId]'s log; times are whole milliseconds, strictly increasing. */
    fun addEvent(userId: String, action: String, objectType: String, payload: JsonElement) {
        lastEventTime = maxOf(now(), lastEventTime + 1)
        events.getOrPut(userId) { mutableListOf() } +=
            Event(recordIds.incrementAndGet(), lastEventTime, action, objectType, payload)
    }

    /** Reactions not yet expired. */
    fun liveReactions() = reactions.filter { it.expires > now() }

    fun chatsOf(user: User) = chats.values.filter { user.id in it.participants }

    fun chatBetween(a: String, b: String) = chats.values.firstOrNull { it.participants.toSet() == setOf(a, b) }

    /** Opens (or reuses) the chat of two users; a new chat is an `addition` event for both. */
    fun openChat(a: String, b: String): Chat {
        chatBetween(a, b)?.let { return it }
        val chat = Chat(newId("c"), a, listOf(a, b), now())
        chats[chat.id] = chat
        for (id in chat.participants) addEvent(id, "addition", "chat", chatJson(chat, id))
        return chat
    }

    fun chat(id: String, viewer: User): Chat {
        val chat = chats[id] ?: throw ApiError(404, "not_found")
        if (viewer.id !in chat.participants) throw ApiError(403, "forbidden")
        return chat
    }

    /** A chat's wire form (ChatRaw) as [viewerId] sees it. */
    fun chatJson(chat: Chat, viewerId: String): JsonObject = JsonObject().apply {
        addProperty("id", chat.id)
        addProperty("myStatus", chat.status[viewerId])
        addProperty("myOpen", chat.open[viewerId])
        add("participants", JsonArray().apply {
            chat.participants.forEach { id ->
                add(JsonObject().apply {
                    addProperty("userId", id)
                    addProperty("status", chat.status[id])
                    addProperty("open", chat.open[id])
                    addProperty("online", users[id]?.let { online(it) } ?: false)
                    nickname(viewerId, id)?.let { n -> add("contact", JsonObject().apply { addProperty("nickname", n) }) }
                })
            }
        })
        add("createdTime", secs(chat.created))
        addProperty("expiresTime", 0)
        addProperty("channelName", chat.channel)
        addProperty("creator", chat.creator)
        addProperty("flags", 0)
        lastMessage(chat)?.let { add("lastMessage", it) }
    }

    companion object {
        val SECTIONS = listOf("filterable", "publicVisible", "publicWritable", "private")
        private val HMAC = Regex("hmac ([^:]+):(\\d+):([0-9a-f]+)")

        /** Seconds since the epoch with millisecond precision, as the back end sends dates. */
        fun secs(millis: Long): JsonPrimitive = JsonPrimitive(BigDecimal.valueOf(millis, 3))

        /** A client date (seconds, maybe `1.7E+9`) in milliseconds. */
        fun millis(secs: String): Long = Math.round(secs.toDouble() * 1000)
        fun millis(secs: JsonElement): Long = Math.round(secs.asDouble * 1000)
    }
}
