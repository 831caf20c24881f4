// Stand-in for the SDK's back end, for tests only: the contacts, contact requests, chats and calls routes (backend.md §3.8).
package com.solvovia.stub

internal fun StandIn.contactsRoutes() {
}
