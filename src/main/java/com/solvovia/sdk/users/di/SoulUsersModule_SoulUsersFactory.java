/*
 * Builds a SoulUsers object for Dagger by taking one instance from each of seven providers and
 * passing them to the module's soulUsers method. The constructor and create only store the module
 * and the providers, so no dependency is resolved until get runs. Each get call asks every
 * provider again and returns whatever the module method builds. provideInstance turns the
 * providers into values, and proxySoulUsers makes the module call and rejects a null result.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulAnnouncement;
import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.SoulGift;
import com.solvovia.sdk.users.SoulRecommendations;
import com.solvovia.sdk.users.SoulUsers;
import com.solvovia.sdk.users.SoulUsersSets;
import com.solvovia.sdk.users.domain.UserPatcher;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_SoulUsersFactory implements Factory<SoulUsers> {
  /**
   * The module whose soulUsers method does the real construction; it is kept for the factory's
   * whole lifetime and used on every get.
   */
  private final SoulUsersModule module;

  /**
   * Each provider field is stored unresolved; its get is called only inside provideInstance, once
   * per call to this factory's get.
   */
  private final Provider<UserPatcher> userPatcherProvider;

  private final Provider<SoulRecommendations> recommendationsProvider;

  private final Provider<SoulFeed> feedProvider;

  private final Provider<SoulGift> giftsProvider;

  private final Provider<SoulAnnouncement> announcementProvider;

  private final Provider<SoulUsersSets> usersSetsProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_SoulUsersFactory(
      SoulUsersModule module,
      Provider<UserPatcher> userPatcherProvider,
      Provider<SoulRecommendations> recommendationsProvider,
      Provider<SoulFeed> feedProvider,
      Provider<SoulGift> giftsProvider,
      Provider<SoulAnnouncement> announcementProvider,
      Provider<SoulUsersSets> usersSetsProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.userPatcherProvider = userPatcherProvider;
    this.recommendationsProvider = recommendationsProvider;
    this.feedProvider = feedProvider;
    this.giftsProvider = giftsProvider;
    this.announcementProvider = announcementProvider;
    this.usersSetsProvider = usersSetsProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulUsers get() {
    // Delegates with the stored fields, so calling the static provideInstance with the same module
    // and providers takes exactly the same path.
    return provideInstance(
        module,
        userPatcherProvider,
        recommendationsProvider,
        feedProvider,
        giftsProvider,
        announcementProvider,
        usersSetsProvider,
        usersRepositoryProvider);
  }

  public static SoulUsers provideInstance(
      SoulUsersModule module,
      Provider<UserPatcher> userPatcherProvider,
      Provider<SoulRecommendations> recommendationsProvider,
      Provider<SoulFeed> feedProvider,
      Provider<SoulGift> giftsProvider,
      Provider<SoulAnnouncement> announcementProvider,
      Provider<SoulUsersSets> usersSetsProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // Arguments are evaluated left to right (patcher, recommendations, feed, gifts, announcement,
    // sets, repository); if one provider throws, the later ones are not called and the module is
    // never reached.
    return proxySoulUsers(
        module,
        userPatcherProvider.get(),
        recommendationsProvider.get(),
        feedProvider.get(),
        giftsProvider.get(),
        announcementProvider.get(),
        usersSetsProvider.get(),
        usersRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that calls no provider, so creating the factory triggers
   * no dependency resolution.
   */
  public static SoulUsersModule_SoulUsersFactory create(
      SoulUsersModule module,
      Provider<UserPatcher> userPatcherProvider,
      Provider<SoulRecommendations> recommendationsProvider,
      Provider<SoulFeed> feedProvider,
      Provider<SoulGift> giftsProvider,
      Provider<SoulAnnouncement> announcementProvider,
      Provider<SoulUsersSets> usersSetsProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // Argument order must match the constructor exactly, since each parameter is a Provider of a
    // distinct type only by generic argument.
    return new SoulUsersModule_SoulUsersFactory(
        module,
        userPatcherProvider,
        recommendationsProvider,
        feedProvider,
        giftsProvider,
        announcementProvider,
        usersSetsProvider,
        usersRepositoryProvider);
  }

  public static SoulUsers proxySoulUsers(
      SoulUsersModule instance,
      UserPatcher userPatcher,
      SoulRecommendations recommendations,
      SoulFeed feed,
      SoulGift gifts,
      SoulAnnouncement announcement,
      SoulUsersSets usersSets,
      UsersRepository usersRepository) {
    // Hands back the module's result unchanged when it is non-null; a null result makes
    // Preconditions.checkNotNull throw NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        instance
            .soulUsers(
                userPatcher,
                recommendations,
                feed,
                gifts,
                announcement,
                usersSets,
                usersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
