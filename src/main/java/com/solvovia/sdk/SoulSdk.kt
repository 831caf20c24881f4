/*
 * Groups the SDK's feature entry points (app, auth, users, reactions, media, events, purchases,
 * communication and blocks) into one object that SoulSdkBuilder returns from build. Every property
 * is a constructor-supplied val and is never reassigned, so the object holds one fixed set of
 * collaborators.
 */
package com.solvovia.sdk

import com.solvovia.sdk.app.SoulApplication
import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.blocks.SoulBlocks
import com.solvovia.sdk.communication.SoulCommunication
import com.solvovia.sdk.events.SoulEvents
import com.solvovia.sdk.media.SoulMedia
import com.solvovia.sdk.purchases.SoulPurchases
import com.solvovia.sdk.reactions.SoulReactions
import com.solvovia.sdk.users.SoulUsers

class SoulSdk(
    val app: SoulApplication,
    val auth: SoulAuth,
    val users: SoulUsers,
    val reactions: SoulReactions,
    val media: SoulMedia,
    val events: SoulEvents,
    val purchases: SoulPurchases,
    val communication: SoulCommunication,
    val blocks: SoulBlocks,
)
