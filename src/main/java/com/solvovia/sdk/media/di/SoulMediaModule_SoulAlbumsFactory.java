/*
 * Provides SoulAlbums by fetching a MediaRepository from its provider and passing it to the
 * module's soulAlbums method. get and provideInstance both lead to proxySoulAlbums, which rejects
 * a null result with a NullPointerException. Nothing is cached, so each get requests a repository
 * and calls soulAlbums anew.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.SoulAlbums;
import com.solvovia.sdk.media.domain.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulMediaModule_SoulAlbumsFactory implements Factory<SoulAlbums> {
  private final SoulMediaModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SoulMediaModule_SoulAlbumsFactory(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public SoulAlbums get() {
    return provideInstance(module, mediaRepositoryProvider);
  }

  public static SoulAlbums provideInstance(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    return proxySoulAlbums(module, mediaRepositoryProvider.get());
  }

  public static SoulMediaModule_SoulAlbumsFactory create(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    return new SoulMediaModule_SoulAlbumsFactory(module, mediaRepositoryProvider);
  }

  /**
   * Takes a repository instance rather than a provider, so it works when the dependency is already
   * at hand. checkNotNull throws if soulAlbums returns null.
   */
  public static SoulAlbums proxySoulAlbums(
      SoulMediaModule instance, MediaRepository mediaRepository) {
    return Preconditions.checkNotNull(
        instance.soulAlbums(mediaRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
