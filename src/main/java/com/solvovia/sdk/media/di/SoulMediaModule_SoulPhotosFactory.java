/*
 * Supplies SoulPhotos by taking a MediaRepository from its provider and passing it to the module's
 * soulPhotos method. get delegates to provideInstance, which resolves the repository and calls
 * proxySoulPhotos. No result is stored, so each get repeats both steps, and a null from soulPhotos
 * raises NullPointerException.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.SoulPhotos;
import com.solvovia.sdk.media.domain.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulMediaModule_SoulPhotosFactory implements Factory<SoulPhotos> {
  private final SoulMediaModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SoulMediaModule_SoulPhotosFactory(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public SoulPhotos get() {
    return provideInstance(module, mediaRepositoryProvider);
  }

  /**
   * The repository provider is called once per invocation, before soulPhotos, and any exception it
   * throws stops the call there.
   */
  public static SoulPhotos provideInstance(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    return proxySoulPhotos(module, mediaRepositoryProvider.get());
  }

  public static SoulMediaModule_SoulPhotosFactory create(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    return new SoulMediaModule_SoulPhotosFactory(module, mediaRepositoryProvider);
  }

  /**
   * Takes an existing repository directly instead of a provider. checkNotNull throws
   * NullPointerException with the message if soulPhotos returns null.
   */
  public static SoulPhotos proxySoulPhotos(
      SoulMediaModule instance, MediaRepository mediaRepository) {
    return Preconditions.checkNotNull(
        instance.soulPhotos(mediaRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
