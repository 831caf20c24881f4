// Stand-in for the SDK's back end, for tests only: recommendations, users sets, feed, gifts and announcement routes (backend.md §3.3).
package com.solvovia.stub

internal fun StandIn.feedRoutes() {
}
