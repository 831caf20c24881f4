// Stand-in for the SDK's back end, for tests only: the media routes and file downloads (backend.md §3.4).
package com.solvovia.stub

internal fun StandIn.mediaRoutes() {
}
