/*
 * Produces SoulAudio from a MediaRepository. On each get the repository provider is asked once,
 * and the module's soulAudio method builds the result. proxySoulAudio turns a null return into a
 * NullPointerException, and the factory keeps no instance between calls.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.SoulAudio;
import com.solvovia.sdk.media.domain.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulMediaModule_SoulAudioFactory implements Factory<SoulAudio> {
  private final SoulMediaModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SoulMediaModule_SoulAudioFactory(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public SoulAudio get() {
    return provideInstance(module, mediaRepositoryProvider);
  }

  /**
   * The repository is fetched before soulAudio runs, so an exception from the provider means
   * soulAudio is never invoked for that get.
   */
  public static SoulAudio provideInstance(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    return proxySoulAudio(module, mediaRepositoryProvider.get());
  }

  public static SoulMediaModule_SoulAudioFactory create(
      SoulMediaModule module, Provider<MediaRepository> mediaRepositoryProvider) {
    return new SoulMediaModule_SoulAudioFactory(module, mediaRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository already exists. A null from soulAudio fails here
   * with NullPointerException and the message rather than propagating.
   */
  public static SoulAudio proxySoulAudio(SoulMediaModule instance, MediaRepository mediaRepository) {
    return Preconditions.checkNotNull(
        instance.soulAudio(mediaRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
