// Stand-in for the SDK's back end, for tests only: the reactions and reports routes.
package com.solvovia.stub

import com.google.gson.JsonObject

/** A report (flag) [from] → [to]. */
class Report(val from: String, val to: String, val reason: String, val comment: String?, val screen: String?)

internal fun StandIn.reactionsRoutes() {
    userParts += { user, viewer, json ->
        if (viewer != null && viewer.id != user.id) json.add("reactions", reactionsJson(viewer.id, user.id))
    }

    route("POST", "/users/{userId}/reactions/sent/{type}") {
        val me = me()
        val target = user(path("userId"))
        val type = path("type")
        val body = obj().deepCopy()
        val value = body.remove("value")?.asString ?: throw ApiError(400, "value_required")
        val expires = body.remove("expiresTime")?.let { StandIn.millis(it) } ?: throw ApiError(400, "expires_required")
        reactions.removeAll { it.from == me.id && it.to == target.id && it.type == type }
        reactions += Reaction(me.id, target.id, type, value, expires, now(), body)
        addEvent(target.id, "addition", "reactions", reactionsEvent(me.id, target.id))
        val live = liveReactions()
        if (live.any { it.from == me.id && it.to == target.id } && live.any { it.from == target.id && it.to == me.id }) {
            openChat(me.id, target.id)
        }
        ok(JsonObject().apply { add("user", userJson(target, me)) })
    }
    route("DELETE", "/users/{userId}/reactions/sent/{type}") {
        val me = me()
        val target = user(path("userId"))
        if (!reactions.removeAll { it.from == me.id && it.to == target.id && it.type == path("type") }) {
            throw ApiError(404, "not_found")
        }
        addEvent(target.id, "deletion", "reactions", reactionsEvent(me.id, target.id))
        ok()
    }
    route("POST", "/users/{userId}/flag") {
        val me = me()
        val target = user(path("userId"))
        val reason = str("reason") ?: throw ApiError(400, "reason_required")
        reports[me.id to target.id] = Report(me.id, target.id, reason, str("comment"), str("screen"))
        ok()
    }
    route("DELETE", "/users/{userId}/flag") {
        val target = user(path("userId"))
        reports.remove(me().id to target.id) ?: throw ApiError(404, "not_found")
        ok()
    }
}

/** Live reactions [from] → [to] as a map of type → ReactionDataRaw. */
private fun StandIn.reactionMap(from: String, to: String) = JsonObject().apply {
    liveReactions().filter { it.from == from && it.to == to }.forEach { r ->
        add(r.type, JsonObject().apply {
            addProperty("value", r.value)
            addProperty("count", 1)
            add("expiresTime", StandIn.secs(r.expires))
            add("createdTime", StandIn.secs(r.created))
        })
    }
}

/** UserRaw.reactions of [userId] as [viewerId] sees it. */
private fun StandIn.reactionsJson(viewerId: String, userId: String) = JsonObject().apply {
    add("sentByMe", reactionMap(viewerId, userId))
    add("receivedFromUser", reactionMap(userId, viewerId))
}

/** The `reactions` event payload for [to], about the reactions between it and [from]. */
private fun StandIn.reactionsEvent(from: String, to: String) = reactionsJson(to, from).apply {
    add("user", JsonObject().apply { addProperty("id", from) })
}
