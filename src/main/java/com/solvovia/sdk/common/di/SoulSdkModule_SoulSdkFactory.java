/*
 * Builds the SoulSdk object for dependency injection by resolving nine feature objects and handing
 * them to the module's soulSdk method. The injector holds one instance made by create, which keeps
 * the module and one Provider per dependency. Each get call passes these to provideInstance, which
 * pulls a value from every provider and hands the values to proxySoulSdk. proxySoulSdk calls the
 * module and rejects a null result.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulSdk;
import com.solvovia.sdk.app.SoulApplication;
import com.solvovia.sdk.auth.SoulAuth;
import com.solvovia.sdk.blocks.SoulBlocks;
import com.solvovia.sdk.communication.SoulCommunication;
import com.solvovia.sdk.events.SoulEvents;
import com.solvovia.sdk.media.SoulMedia;
import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.users.SoulUsers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulSdkModule_SoulSdkFactory implements Factory<SoulSdk> {
  /**
   * The module is not null-checked here, so a null module fails with NullPointerException only
   * when get runs, and only after all providers have been resolved.
   */
  private final SoulSdkModule module;

  /**
   * Providers are stored unresolved, so no dependency is built until get runs.
   */
  private final Provider<SoulApplication> appProvider;

  private final Provider<SoulAuth> authProvider;

  private final Provider<SoulUsers> usersProvider;

  private final Provider<SoulReactions> reactionsProvider;

  private final Provider<SoulMedia> mediaProvider;

  private final Provider<SoulEvents> eventsProvider;

  private final Provider<SoulPurchases> purchasesProvider;

  private final Provider<SoulCommunication> communicationProvider;

  private final Provider<SoulBlocks> blocksProvider;

  public SoulSdkModule_SoulSdkFactory(SoulSdkModule module, Provider<SoulApplication> appProvider,
      Provider<SoulAuth> authProvider, Provider<SoulUsers> usersProvider,
      Provider<SoulReactions> reactionsProvider, Provider<SoulMedia> mediaProvider,
      Provider<SoulEvents> eventsProvider, Provider<SoulPurchases> purchasesProvider,
      Provider<SoulCommunication> communicationProvider, Provider<SoulBlocks> blocksProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.authProvider = authProvider;
    this.usersProvider = usersProvider;
    this.reactionsProvider = reactionsProvider;
    this.mediaProvider = mediaProvider;
    this.eventsProvider = eventsProvider;
    this.purchasesProvider = purchasesProvider;
    this.communicationProvider = communicationProvider;
    this.blocksProvider = blocksProvider;
  }

  /**
   * Nothing is cached: every call resolves all nine providers and calls the module again.
   */
  @Override
  public SoulSdk get() {
    return provideInstance(module, appProvider, authProvider, usersProvider, reactionsProvider, mediaProvider, eventsProvider, purchasesProvider, communicationProvider, blocksProvider);
  }

  public static SoulSdk provideInstance(SoulSdkModule module,
      Provider<SoulApplication> appProvider, Provider<SoulAuth> authProvider,
      Provider<SoulUsers> usersProvider, Provider<SoulReactions> reactionsProvider,
      Provider<SoulMedia> mediaProvider, Provider<SoulEvents> eventsProvider,
      Provider<SoulPurchases> purchasesProvider, Provider<SoulCommunication> communicationProvider,
      Provider<SoulBlocks> blocksProvider) {
    // Java evaluates arguments left to right, so providers are asked in parameter order, app first
    // and blocks last; if one throws, the later ones are skipped and the module is never called.
    return proxySoulSdk(module, appProvider.get(), authProvider.get(), usersProvider.get(), reactionsProvider.get(), mediaProvider.get(), eventsProvider.get(), purchasesProvider.get(), communicationProvider.get(), blocksProvider.get());
  }

  /**
   * Only stores its arguments; nothing is resolved here.
   */
  public static SoulSdkModule_SoulSdkFactory create(SoulSdkModule module,
      Provider<SoulApplication> appProvider, Provider<SoulAuth> authProvider,
      Provider<SoulUsers> usersProvider, Provider<SoulReactions> reactionsProvider,
      Provider<SoulMedia> mediaProvider, Provider<SoulEvents> eventsProvider,
      Provider<SoulPurchases> purchasesProvider, Provider<SoulCommunication> communicationProvider,
      Provider<SoulBlocks> blocksProvider) {
    return new SoulSdkModule_SoulSdkFactory(module, appProvider, authProvider, usersProvider, reactionsProvider, mediaProvider, eventsProvider, purchasesProvider, communicationProvider, blocksProvider);
  }

  public static SoulSdk proxySoulSdk(SoulSdkModule instance, SoulApplication app, SoulAuth auth,
      SoulUsers users, SoulReactions reactions, SoulMedia media, SoulEvents events,
      SoulPurchases purchases, SoulCommunication communication, SoulBlocks blocks) {
    // checkNotNull throws NullPointerException with this message when soulSdk returns null, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.soulSdk(app, auth, users, reactions, media, events, purchases, communication, blocks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
