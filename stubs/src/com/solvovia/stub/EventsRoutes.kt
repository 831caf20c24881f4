// Stand-in for the SDK's back end, for tests only: the events route (backend.md §3.6).
package com.solvovia.stub

internal fun StandIn.eventsRoutes() {
}
