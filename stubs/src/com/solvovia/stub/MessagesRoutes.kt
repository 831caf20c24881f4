// Stand-in for the SDK's back end, for tests only: the chat socket and the chat history routes (backend.md §3.8, §4).
package com.solvovia.stub

internal fun StandIn.messagesRoutes() {
}
