/*
 * Produces a SoulAnnouncement by handing an AnnouncementRepository from its provider to
 * SoulUsersModule.soulAnnouncement. Each get() passes through provideInstance and
 * proxySoulAnnouncement, resolving the repository once per call before the module runs.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulAnnouncement;
import com.solvovia.sdk.users.domain.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulUsersModule_SoulAnnouncementFactory implements Factory<SoulAnnouncement> {
  private final SoulUsersModule module;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public SoulUsersModule_SoulAnnouncementFactory(SoulUsersModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.module = module;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public SoulAnnouncement get() {
    return provideInstance(module, announcementRepositoryProvider);
  }

  public static SoulAnnouncement provideInstance(SoulUsersModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    // The repository is fetched on every call, so whether announcements share a repository depends
    // on this provider.
    return proxySoulAnnouncement(module, announcementRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulAnnouncementFactory create(SoulUsersModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    return new SoulUsersModule_SoulAnnouncementFactory(module, announcementRepositoryProvider);
  }

  public static SoulAnnouncement proxySoulAnnouncement(SoulUsersModule instance,
      AnnouncementRepository announcementRepository) {
    // Rejects a null from soulAnnouncement with a NullPointerException carrying this message, so
    // get() always returns an object.
    return Preconditions.checkNotNull(instance.soulAnnouncement(announcementRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
