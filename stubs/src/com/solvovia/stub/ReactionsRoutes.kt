// Stand-in for the SDK's back end, for tests only: the reactions and reports routes (backend.md §3.5).
package com.solvovia.stub

internal fun StandIn.reactionsRoutes() {
}
