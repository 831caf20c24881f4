/*
 * Raw gift description: a slug plus a bundle carrying a name and a description.
 */
package com.solvovia.sdk.users.data.rest.model

internal class GiftBaseDataRaw(
    val bundle: Bundle,
    val slug: String
) {
    class Bundle(
        val description: String,
        val name: String
    )
}
