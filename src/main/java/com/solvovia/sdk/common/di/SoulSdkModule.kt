/*
 * Provides the top-level SoulSdk object by combining the feature objects for application, auth,
 * users, reactions, media, events, purchases, communication and blocks that the other modules
 * supply.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.app.SoulApplication
import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.blocks.SoulBlocks
import com.solvovia.sdk.communication.SoulCommunication
import com.solvovia.sdk.events.SoulEvents
import com.solvovia.sdk.media.SoulMedia
import com.solvovia.sdk.purchases.SoulPurchases
import com.solvovia.sdk.reactions.SoulReactions
import com.solvovia.sdk.users.SoulUsers

import dagger.Module
import dagger.Provides

@Module
class SoulSdkModule {

  @Provides
  @SoulApiScope
  fun soulSdk(
    app: SoulApplication,
    auth: SoulAuth,
    users: SoulUsers,
    reactions: SoulReactions,
    media: SoulMedia,
    events: SoulEvents,
    purchases: SoulPurchases,
    communication: SoulCommunication,
    blocks: SoulBlocks
  ): SoulSdk {
    return SoulSdk(app, auth, users, reactions, media, events, purchases, communication, blocks)
  }
}
