/*
 * Purchase proposal holding platforms and base_bundles as string-to-string maps; type is required,
 * while title and text may be null.
 */
package com.solvovia.sdk.communication.notifications.domain.model

data class SoulPurchaseProposalRaw(
    val platforms: Map<String, String>,
    val base_bundles: Map<String, String>,
    val type: String,
    val title: String?,
    val text: String?
)
