// Stand-in for the SDK's back end, for tests only: recommendations, users sets, feed, gifts and announcement routes.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.solvovia.stub.StandIn.Companion.millis
import com.solvovia.stub.StandIn.Companion.secs

/** A kind of gift in the catalogue of `GET /gifts/available`. */
class GiftKind(val slug: String, val name: String, val description: String)

/** A user's announcement (profile card), made on its first write; [photos] are media photo ids in order. */
class Announcement(val id: String) {
    var text: String? = null
    val photos = mutableListOf<String>()
    var published = false
}

/** This area's state, one per stand-in; tests read and set it as `stand.feedState`. */
class FeedState {
    /** Per user id: the recommendations `filter` and `settings` as last patched. */
    val recommendations = mutableMapOf<String, JsonObject>()
    /** Per (user id, set name): `filter`, `reactions` and `settings` as last patched. */
    val setFilters = mutableMapOf<Pair<String, String>, JsonObject>()
    val announcements = mutableMapOf<String, Announcement>()
    /** Users' cities (CityRaw); a user not listed lives in the city table's first city. */
    val cities = mutableMapOf<String, JsonObject>()
    /** The feed's king of the hill per city id: user id and until (ms). */
    val kings = mutableMapOf<Int, Pair<String, Long>>()
    val giftCatalogue = mutableListOf(
        GiftKind("rose", "Rose", "A red rose"), GiftKind("bear", "Teddy bear", "A soft bear"),
        GiftKind("cake", "Cake", "A piece of cake"))
}

fun cityJson(id: Int, name: String, regionId: Int, region: String, countryId: Int, country: String, code: String) =
    CityRow(id, name, regionId, region, countryId, country, code).json()

/** Records a gift [from] → [to] (a gift consume, or a test) and appends the receiver's `gift` event. */
fun StandIn.sendGift(from: String, to: String, slug: String, text: String?, imageId: String?, audioId: String?): Gift =
    synchronized(this) {
        user(from)
        val receiver = user(to)
        if (feedState.giftCatalogue.none { it.slug == slug }) throw ApiError(404, "not_found")
        if (imageId != null && photoJson(from, imageId) == null) throw ApiError(404, "not_found")
        if (audioId != null && audioJson(from, audioId) == null) throw ApiError(404, "not_found")
        Gift(newId("g"), from, to, slug, text, imageId, audioId, now()).also {
            gifts += it
            addEvent(to, "addition", "gift", giftJson(it, receiver))
        }
    }

internal fun StandIn.feedRoutes() {
    recommendationRoutes()
    setRoutes()
    searchRoutes()
    giftRoutes()
    announcementRoutes()
}

// ---- filters ----

private val OPERATORS = setOf("", "not", "gt", "gte", "lt", "lte", "in", "notin", "contains", "contained_in", "overlap")

/** A filter as FilterBuilder writes it: `name` or `name__operator` keys; anything else is refused. */
private fun checkFilter(filter: JsonElement) {
    if (!filter.isJsonObject || filter.asJsonObject.keySet().any { it.substringAfter("__", "") !in OPERATORS })
        throw ApiError(400, "invalid_filter")
}

/** Whether [values] (a user's filterable section) meets every condition of [filter]. */
private fun matches(filter: JsonElement?, values: JsonObject): Boolean =
    filter !is JsonObject || filter.entrySet().all { (key, want) ->
        val have = values.get(key.substringBefore("__"))?.takeUnless { it.isJsonNull }
        val haves = (have as? JsonArray)?.toList() ?: listOfNotNull(have)
        val wants = (want as? JsonArray)?.toList() ?: listOf(want)
        val order = if (have?.isJsonPrimitive == true && have.asJsonPrimitive.isNumber && want.isJsonPrimitive)
            have.asBigDecimal.compareTo(want.asBigDecimal) else null
        when (key.substringAfter("__", "")) {
            "" -> have == want
            "not" -> have != want
            "gt" -> order != null && order > 0
            "gte" -> order != null && order >= 0
            "lt" -> order != null && order < 0
            "lte" -> order != null && order <= 0
            "in" -> have in wants
            "notin" -> have !in wants
            "contains" -> haves.containsAll(wants)
            "contained_in" -> wants.containsAll(haves)
            else -> haves.any { it in wants }
        }
    }

/** Stores each part the body sends ([request key] → stored key), replacing it whole; answers the stored parts. */
private fun Call.patchParts(stored: JsonObject, vararg parts: Pair<String, String>): JsonObject {
    for ((from, to) in parts) obj().get(from)?.takeUnless { it.isJsonNull }?.let {
        if (to == "filter") checkFilter(it)
        stored.add(to, it.deepCopy())
    }
    return partsJson(stored, *parts.map { it.second }.toTypedArray())
}

/** The stored parts; an absent part is left out, not sent as null (Gson fails on null for the JsonObject `settings`). */
private fun partsJson(stored: JsonObject?, vararg keys: String) =
    JsonObject().apply { keys.forEach { key -> stored?.get(key)?.let { add(key, it.deepCopy()) } } }

/** The registered users other than [me], in creation order, that meet [filter]. */
private fun StandIn.others(me: User, filter: JsonElement?) =
    users.values.filter { it.id != me.id && !it.anonymous && matches(filter, it.section("filterable")) }

private fun StandIn.usersJson(list: List<User>, viewer: User) =
    JsonObject().apply { add("users", JsonArray().apply { list.forEach { add(userJson(it, viewer)) } }) }

// ---- recommendations and users sets ----

private fun StandIn.recommendationRoutes() {
    fun Call.recommended() = others(me(), feedState.recommendations[me().id]?.get("filter"))
    route("GET", "/users/recommendations/list") {
        val list = recommended()
        ok(usersJson(list.take(query("limit")?.toInt() ?: list.size), me()))
    }
    route("GET", "/users/recommendations/roulette") { ok(usersJson(recommended(), me())) }
    route("GET", "/users/recommendations/filter") {
        ok(partsJson(feedState.recommendations[me().id], "filter", "settings"))
    }
    route("PATCH", "/users/recommendations/filter") {
        ok(patchParts(feedState.recommendations.getOrPut(me().id) { JsonObject() }, "filter" to "filter", "settings" to "settings"))
    }
}

private fun StandIn.setRoutes() {
    route("GET", "/users/set/{name}") {
        val me = me()
        var list = others(me, feedState.setFilters[me.id to path("name")]?.get("filter"))
        query("since")?.let { since -> list = list.filter { it.created >= millis(since) } }
        query("before")?.let { before -> list = list.filter { it.created < millis(before) } }
        if (query("online") == "true") list = list.filter { online(it) }
        val meta = JsonObject().apply { addProperty("total", list.size) }
        if (query("count_only") == "true") return@route ok(JsonObject().apply { add("_meta", meta) })
        val offset = query("offset")?.toInt() ?: 0
        val page = list.drop(offset).take(query("limit")?.toInt() ?: list.size)
        meta.addProperty("limit", query("limit")?.toInt() ?: page.size)
        meta.addProperty("after", offset + page.size)
        ok(usersJson(page, me).apply { add("_meta", meta) })
    }
    route("GET", "/users/set/{name}/filter") {
        ok(partsJson(feedState.setFilters[me().id to path("name")], "filter", "reactions", "settings"))
    }
    route("PATCH", "/users/set/{name}/filter") {
        val stored = feedState.setFilters.getOrPut(me().id to path("name")) { JsonObject() }
        ok(patchParts(stored, "user" to "filter", "reactions" to "reactions", "settings" to "settings"))
    }
}

// ---- feed ----

private fun StandIn.cityOf(user: User) = feedState.cities[user.id] ?: app.cities.first().json()

private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString

/** The announcement's photos that media still knows, as `{"id", "url", "width", "height"}`. */
private fun StandIn.announcementPhotos(owner: String, announcement: Announcement) = JsonArray().apply {
    for (id in announcement.photos) {
        val original = photoJson(owner, id)?.getAsJsonObject("original") ?: continue
        add(JsonObject().apply {
            addProperty("id", id)
            add("url", original.get("url"))
            addProperty("width", original.get("width")?.asInt ?: 0)
            addProperty("height", original.get("height")?.asInt ?: 0)
        })
    }
}

/** A user's feed entry (FeedUserRaw) as [viewer] sees it. */
private fun StandIn.feedUserJson(user: User, viewer: User): JsonObject = JsonObject().apply {
    val announcement = feedState.announcements[user.id]
    val filterable = user.section("filterable")
    addProperty("user_id", user.id)
    add("user_created_at", secs(user.created))
    addProperty("announcement_id", announcement?.id ?: "")
    addProperty("announcement_text", announcement?.text ?: "")
    addProperty("gender", filterable.text("gender") ?: "")
    addProperty("sexuality", filterable.text("sexuality") ?: "")
    add("photos", announcement?.let { announcementPhotos(user.id, it) } ?: JsonArray())
    add("reactions", JsonObject().apply {
        addProperty("incoming_like", liveReactions().any { it.from == user.id && it.to == viewer.id })
        addProperty("outgoing_like", liveReactions().any { it.from == viewer.id && it.to == user.id })
        addProperty("incoming_gift_cnt", gifts.count { it.from == user.id && it.to == viewer.id })
        addProperty("outgoing_gift_cnt", gifts.count { it.from == viewer.id && it.to == user.id })
    })
    addProperty("is_online", online(user))
    add("city", cityOf(user))
}

/** The feed as the query filters it: window `end_at < created ≤ start_at`, then by `ordering`. */
private fun Call.feed(): List<User> = with(stand) {
    val me = me()
    val start = millis(query("start_at") ?: throw ApiError(400, "start_at_missing"))
    val end = query("end_at")?.let { millis(it) }
    fun list(name: String) = query(name)?.split(",")
    val found = users.values.filter { user ->
        val announcement = feedState.announcements[user.id]
        val filterable = user.section("filterable")
        val gender = filterable.text("gender")
        val sexuality = filterable.text("sexuality")
        val city = cityOf(user)
        val region = city.getAsJsonObject("region")
        user.id != me.id && !user.anonymous && announcement?.published == true && gender != null && sexuality != null &&
            user.created <= start && (end == null || user.created > end) &&
            list("looking_for")?.contains(gender) != false && list("sexuality")?.contains(sexuality) != false &&
            query("is_online")?.let { it.toBoolean() == online(user) } != false &&
            query("have_photo")?.let { it.toBoolean() == announcement.photos.isNotEmpty() } != false &&
            query("city_id")?.let { it.toInt() == city.get("id").asInt } != false &&
            query("region_id")?.let { it.toInt() == region.get("id").asInt } != false &&
            query("country_id")?.let { it.toInt() == region.getAsJsonObject("country").get("id").asInt } != false
    }
    val ordering = list("ordering")
    if (ordering == null || "created_at" !in ordering && "-created_at" in ordering) found.reversed() else found
}

private fun StandIn.searchRoutes() {
    route("GET", "/search/feed/check_new/") { ok(JsonObject().apply { addProperty("count", feed().size) }) }
    route("GET", "/search/feed/") {
        val found = feed()
        val page = query("page")?.toInt() ?: 1
        val size = query("page_size")?.toInt() ?: 20
        ok(JsonObject().apply {
            addProperty("count", found.size)
            addProperty("last_page", page * size >= found.size)
            add("results", JsonArray().apply { found.drop((page - 1) * size).take(size).forEach { add(feedUserJson(it, me())) } })
        })
    }
    route("GET", "/koth/feed/") {
        val cityId = query("city_id")?.toInt() ?: cityOf(me()).get("id").asInt
        val sexualities = query("sexuality")?.split(",")
        val king = feedState.kings[cityId]?.takeIf {
            it.second > now() && sexualities?.contains(user(it.first).section("filterable").text("sexuality")) != false
        }
        ok(JsonObject().apply {
            addProperty("have_king", king != null)
            add("expires_time", king?.let { secs(it.second) } ?: JsonNull.INSTANCE)
            add("feed", king?.let { feedUserJson(user(it.first), me()) } ?: JsonNull.INSTANCE)
        })
    }
}

// ---- gifts ----

private fun StandIn.kindJson(slug: String): JsonObject {
    val kind = feedState.giftCatalogue.firstOrNull { it.slug == slug }
    return JsonObject().apply {
        add("bundle", JsonObject().apply {
            addProperty("description", kind?.description ?: "")
            addProperty("name", kind?.name ?: slug)
        })
        addProperty("slug", slug)
    }
}

/** A gift's wire form (GiftRaw) as [viewer] sees it; image and audio come from media. */
fun StandIn.giftJson(gift: Gift, viewer: User): JsonObject = JsonObject().apply {
    addProperty("id", gift.id)
    add("gift", kindJson(gift.slug))
    add("from_user", userJson(user(gift.from), viewer))
    add("to_user", userJson(user(gift.to), viewer))
    gift.text?.let { addProperty("text", it) }
    gift.imageId?.let { photoJson(gift.from, it) }?.let { add("image", it) }
    gift.audioId?.let { audioJson(gift.from, it) }?.let { add("audio", it) }
    add("date_created", secs(gift.created))
}

private fun StandIn.giftRoutes() {
    fun Call.received(): Gift {
        val gift = gifts.firstOrNull { it.id == path("giftId") } ?: throw ApiError(404, "not_found")
        if (gift.to != me().id) throw ApiError(403, "forbidden")
        return gift
    }
    route("GET", "/gifts/available") {
        ok(JsonArray().apply { feedState.giftCatalogue.forEach { add(kindJson(it.slug)) } })
    }
    route("GET", "/gifts/received") {
        ok(JsonArray().apply { gifts.filter { it.to == me().id }.forEach { add(giftJson(it, me())) } })
    }
    route("GET", "/gifts/received/{giftId}") { ok(giftJson(received(), me())) }
    route("PATCH", "/gifts/received/{giftId}") {
        val gift = received()
        gift.answer = str("answer")
        ok(chatJson(openChat(gift.from, gift.to), me().id))
    }
}

// ---- announcement ----

private fun StandIn.announcementRoutes() {
    fun Call.mine() = stand.feedState.announcements.getOrPut(me().id) { Announcement(stand.newId("an")) }
    route("GET", "/announcements/") {
        val announcement = feedState.announcements[me().id]
        ok(JsonObject().apply {
            add("results", JsonArray().apply {
                if (announcement != null) add(JsonObject().apply {
                    addProperty("id", announcement.id)
                    announcement.text?.let { addProperty("text", it) }
                    add("photos", announcementPhotos(me().id, announcement))
                    addProperty("is_published", announcement.published)
                })
            })
        })
    }
    route("PATCH", "/announcements/first/") { mine().text = str("text"); ok() }
    route("POST", "/announcements/first/photos/") {
        val id = str("id") ?: throw ApiError(400, "id_missing")
        photoJson(me().id, id) ?: throw ApiError(404, "not_found")
        mine().photos.let { if (id !in it) it += id }
        ok()
    }
    route("DELETE", "/announcements/first/photos/{photoId}") {
        if (feedState.announcements[me().id]?.photos?.remove(path("photoId")) != true) throw ApiError(404, "not_found")
        ok()
    }
    route("POST", "/announcements/first/photos/set_order/") {
        val photos = mine().photos
        val ids = obj().getAsJsonArray("ids")?.map { it.asString }
        if (ids == null || ids.size != photos.size || ids.toSet() != photos.toSet()) throw ApiError(400, "wrong_photo_ids")
        photos.clear()
        photos += ids
        ok()
    }
    route("POST", "/announcements/first/publish/") { mine().published = true; ok() }
    route("POST", "/announcements/first/unpublish/") { mine().published = false; ok() }
}
