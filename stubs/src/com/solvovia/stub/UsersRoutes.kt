// Stand-in for the SDK's back end, for tests only: the users routes.
package com.solvovia.stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun StandIn.usersRoutes() {
    route("GET", "/me") { ok(JsonObject().apply { add("me", userJson(me(), me())) }) }
    route("PATCH", "/me") { changedMe(this, parametersPatch(obj())) }
    route("PATCH", "/me/announcement") {
        val text = str("announcement") ?: throw ApiError(400, "announcement_missing")
        changedMe(this) { it.section("publicVisible").addProperty("announcement", text) }
    }
    route("PATCH", "/me/incognito", Auth.NONE) {
        checkApiKey()
        val user = if (query("anonymousUser") == null) null else anonymous(this)
        // Checked before a new user is made, so a refused body leaves no user behind.
        val patch = parametersPatch(obj())
        val target = user ?: createUser(anonymous = true)
        patch(target)
        ok(JsonObject().apply { add("me", userJson(target, target)) })
    }
    route("GET", "/me/incognito", Auth.NONE) {
        checkApiKey()
        val user = anonymous(this)
        ok(JsonObject().apply { add("me", userJson(user, user)) })
    }
    route("GET", "/users/{userId}") {
        ok(JsonObject().apply { add("user", userJson(user(path("userId")), me())) })
    }
    route("GET", "/users/{userId}/parameters/publicWritable") { publicWritable(user(path("userId"))) }
    route("PUT", "/users/{userId}/parameters/publicWritable/{name}") {
        val writable = user(path("userId")).section("publicWritable")
        val name = path("name")
        val value = body
        val increment = (value as? JsonObject)?.takeIf { it.size() == 1 }?.get("\$incr")
        when {
            increment != null -> writable.add(name, sum(writable.get(name), increment))
            value.isJsonNull -> writable.remove(name)
            else -> writable.add(name, value)
        }
        publicWritable(user(path("userId")))
    }
    route("DELETE", "/users/{userId}/parameters/publicWritable/{name}") {
        user(path("userId")).section("publicWritable").remove(path("name"))
        publicWritable(user(path("userId")))
    }
}

private fun StandIn.publicWritable(user: User) =
    ok(JsonObject().apply { add("publicWritable", user.section("publicWritable").deepCopy()) })

/** The anonymous user named by the `anonymousUser` query. */
private fun StandIn.anonymous(call: Call): User =
    call.query("anonymousUser")?.let { users[it] }?.takeIf { it.anonymous } ?: throw ApiError(404, "user_not_found")

/** Applies [change] to the caller, logs a `me` change event and answers the changed user. */
private fun StandIn.changedMe(call: Call, change: (User) -> Unit) = with(call) {
    val me = me()
    change(me)
    addEvent(me.id, "change", "me", userJson(me, me))
    ok(JsonObject().apply { add("me", userJson(me, me)) })
}

/**
 * Checks a PATCH body `{"parameters": {section: {key: value}}}` or `{"$incr": {"parameters": …}}` and returns the change:
 * key by key into each section, a JSON null removes the key, under `$incr` numbers are added (missing counts as 0).
 * An unknown section, or under `$incr` a value or stored value that is not a number, is refused (400) before any change.
 */
private fun parametersPatch(body: JsonObject): (User) -> Unit {
    val increment = body.get("\$incr")
    val parameters = (if (increment != null) increment.asJsonObject else body).get("parameters")
        ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    for ((section, values) in parameters.entrySet()) {
        if (section !in StandIn.SECTIONS || !values.isJsonObject) throw ApiError(400, "invalid_parameters")
        if (increment != null) values.asJsonObject.entrySet().forEach { sum(null, it.value) }
    }
    return { user ->
        if (increment != null) {
            // All sums first, so that a refused one leaves the user as it was.
            val sums = parameters.entrySet().flatMap { (section, values) ->
                values.asJsonObject.entrySet().map { (key, value) ->
                    Triple(section, key, sum(user.section(section).get(key), value))
                }
            }
            sums.forEach { (section, key, value) -> user.section(section).add(key, value) }
        } else {
            for ((section, values) in parameters.entrySet()) {
                for ((key, value) in values.asJsonObject.entrySet()) {
                    if (value.isJsonNull) user.section(section).remove(key) else user.section(section).add(key, value)
                }
            }
        }
    }
}

/** [stored] + [added] as numbers; a missing [stored] counts as 0. */
private fun sum(stored: JsonElement?, added: JsonElement): JsonPrimitive {
    fun number(e: JsonElement) = (e as? JsonPrimitive)?.takeIf { it.isNumber }?.asBigDecimal
        ?: throw ApiError(400, "not_a_number")
    return JsonPrimitive((stored?.let(::number) ?: java.math.BigDecimal.ZERO) + number(added))
}
