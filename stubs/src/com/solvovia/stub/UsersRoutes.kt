// Stand-in for the SDK's back end, for tests only: the users routes (backend.md §3.3).
package com.solvovia.stub

import com.google.gson.JsonObject

internal fun StandIn.usersRoutes() {
    route("GET", "/me") { ok(JsonObject().apply { add("me", userJson(me(), me())) }) }
}
