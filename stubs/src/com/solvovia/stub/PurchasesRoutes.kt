// Stand-in for the SDK's back end, for tests only: the purchases routes (backend.md §3.7); billing is never called and receipts answer unpaid unless a test switches them.
package com.solvovia.stub

internal fun StandIn.purchasesRoutes() {
}
