// Stand-in for the SDK's back end, for tests only: the events route.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StandIn.eventsRoutes() {
    route("GET", "/events") {
        val since = query("since")?.let { StandIn.millis(it) }
        val until = query("until")?.let { StandIn.millis(it) }
        val limit = query("limit")?.toInt()
        val matching = events[me().id].orEmpty()
            .filter { (since == null || it.time >= since) && (until == null || it.time < until) }
            .sortedBy { it.time }
            .let { if (query("ascending") == "1") it else it.reversed() }
        val page = if (limit == null) matching else matching.take(limit)
        ok(JsonObject().apply {
            add("events", JsonArray().apply {
                page.forEach { e ->
                    add(JsonObject().apply {
                        addProperty("recordId", e.recordId)
                        add("time", StandIn.secs(e.time))
                        add("type", JsonObject().apply {
                            addProperty("action", e.action)
                            addProperty("object", e.objectType)
                        })
                        add("object", e.payload)
                    })
                }
            })
            add("_meta", JsonObject().apply {
                addProperty("limit", limit ?: page.size)
                add("since", StandIn.secs(since ?: 0))
                until?.let { add("until", StandIn.secs(it)) }
                addProperty("total", matching.size)
            })
        })
    }
}
