// Stand-in for the SDK's back end, for tests only: the app and blocks routes (backend.md §3.1).
package com.solvovia.stub

internal fun StandIn.appRoutes() {
}
