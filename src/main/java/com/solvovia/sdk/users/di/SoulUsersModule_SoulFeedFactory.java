/*
 * Produces a SoulFeed by giving a FeedRepository from its provider to SoulUsersModule.soulFeed.
 * get() goes through provideInstance to proxySoulFeed, which resolves the repository and then
 * calls the module.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.domain.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_SoulFeedFactory implements Factory<SoulFeed> {
  private final SoulUsersModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public SoulUsersModule_SoulFeedFactory(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SoulFeed get() {
    return provideInstance(module, feedRepositoryProvider);
  }

  public static SoulFeed provideInstance(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    // One provider lookup happens per call; a provider that throws stops soulFeed from running.
    return proxySoulFeed(module, feedRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulFeedFactory create(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new SoulUsersModule_SoulFeedFactory(module, feedRepositoryProvider);
  }

  public static SoulFeed proxySoulFeed(SoulUsersModule instance,
      FeedRepository feedRepository) {
    // If soulFeed returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(instance.soulFeed(feedRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
