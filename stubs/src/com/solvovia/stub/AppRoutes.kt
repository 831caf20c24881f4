// Stand-in for the SDK's back end, for tests only: the app and blocks routes.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** A row of the city table, answered as CityRaw. */
class CityRow(val id: Int, val name: String, val regionId: Int, val region: String,
              val countryId: Int, val country: String, val countryCode: String) {
    fun json() = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        add("region", JsonObject().apply {
            addProperty("id", regionId)
            addProperty("name", region)
            add("country", JsonObject().apply {
                addProperty("id", countryId)
                addProperty("name", country)
                addProperty("code", countryCode)
            })
        })
    }
}

/** Application state: constants per namespace, features, the city table and the king of the hill slot. */
class AppState {
    val constants = mutableMapOf<String, JsonObject>()
    var features = JsonObject()
    val cities = mutableListOf(
        CityRow(1, "Amsterdam", 10, "North Holland", 100, "Netherlands", "NL"),
        CityRow(2, "Rotterdam", 11, "South Holland", 100, "Netherlands", "NL"),
        CityRow(3, "Utrecht", 12, "Utrecht", 100, "Netherlands", "NL"),
        CityRow(4, "Amstelveen", 10, "North Holland", 100, "Netherlands", "NL"),
        CityRow(5, "Berlin", 20, "Berlin", 200, "Germany", "DE"),
        CityRow(6, "Hamburg", 21, "Hamburg", 200, "Germany", "DE"),
        CityRow(7, "Lisbon", 30, "Lisbon", 300, "Portugal", "PT"),
    )
    /** Ids of the cities answered as popular. */
    var popular = listOf(1, 5, 7)
    var kingId: String? = null
    var kingTill = 0L
}

fun StandIn.setConstants(namespace: String, json: JsonObject) { app.constants[namespace] = json }
fun StandIn.setFeatures(json: JsonObject) { app.features = json }
fun StandIn.setKing(userId: String?, till: Long) { app.kingId = userId; app.kingTill = till }

internal fun StandIn.appRoutes() {
    route("GET", "/application/constants/{namespace}", Auth.NONE) {
        checkApiKey()
        ok(JsonObject().apply { add("constants", app.constants[path("namespace")]?.deepCopy() ?: JsonObject()) })
    }
    route("GET", "/application/features", Auth.OPTIONAL) {
        checkApiKey()
        // Without a signature the features are asked for an anonymous user, which must exist.
        if (caller == null) query("anonymousUser")?.let { users[it] }?.takeIf { it.anonymous }
            ?: throw ApiError(404, "user_not_found")
        ok(JsonObject().apply { add("features", app.features.deepCopy()) })
    }
    route("GET", "/cities/cities/", Auth.NONE) {
        checkApiKey()
        val q = query("q").orEmpty()
        val page = query("page")?.toInt() ?: 1
        val size = query("page_size")?.toInt() ?: 20
        if (page < 1 || size < 1) throw ApiError(400, "invalid_page")
        val found = app.cities.filter { it.name.contains(q, ignoreCase = true) }
        val results = found.drop((page - 1) * size).take(size)
        ok(JsonObject().apply {
            addProperty("count", found.size)
            addProperty("last_page", page * size >= found.size)
            add("results", JsonArray().apply { results.forEach { add(it.json()) } })
        })
    }
    route("GET", "/geo/popular_cities/") {
        val results = app.cities.filter { it.id in app.popular }
        ok(JsonObject().apply {
            addProperty("count", results.size)
            add("results", JsonArray().apply { results.forEach { add(it.json()) } })
        })
    }
    route("GET", "/blocks/soul/koth/") {
        val king = app.kingId?.takeIf { app.kingTill > now() }?.let { users[it] }
        ok(JsonObject().apply {
            add("kingTill", if (king == null) JsonNull.INSTANCE else StandIn.secs(app.kingTill))
            add("currentKing", king?.let { userJson(it, me()) } ?: JsonObject())
        })
    }
}
