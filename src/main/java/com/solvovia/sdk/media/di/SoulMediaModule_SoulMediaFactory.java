/*
 * Assembles the top-level SoulMedia object from four media parts: albums, photos, audio and the
 * files downloader. get passes the stored providers to provideInstance, which resolves each one
 * and hands the values to the module's soulMedia method through proxySoulMedia. The factory holds
 * only the module and the providers, so each get resolves all four dependencies again and builds a
 * new result through the module.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.FilesDownloader;
import com.solvovia.sdk.media.SoulAlbums;
import com.solvovia.sdk.media.SoulAudio;
import com.solvovia.sdk.media.SoulMedia;
import com.solvovia.sdk.media.SoulPhotos;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulMediaModule_SoulMediaFactory implements Factory<SoulMedia> {
  private final SoulMediaModule module;

  private final Provider<SoulAlbums> albumsProvider;

  private final Provider<SoulPhotos> photosProvider;

  private final Provider<SoulAudio> audioProvider;

  private final Provider<FilesDownloader> filesDownloaderProvider;

  public SoulMediaModule_SoulMediaFactory(
      SoulMediaModule module,
      Provider<SoulAlbums> albumsProvider,
      Provider<SoulPhotos> photosProvider,
      Provider<SoulAudio> audioProvider,
      Provider<FilesDownloader> filesDownloaderProvider) {
    this.module = module;
    this.albumsProvider = albumsProvider;
    this.photosProvider = photosProvider;
    this.audioProvider = audioProvider;
    this.filesDownloaderProvider = filesDownloaderProvider;
  }

  @Override
  public SoulMedia get() {
    return provideInstance(
        module, albumsProvider, photosProvider, audioProvider, filesDownloaderProvider);
  }

  /**
   * Accepts providers rather than values, so nothing is resolved until this method runs.
   */
  public static SoulMedia provideInstance(
      SoulMediaModule module,
      Provider<SoulAlbums> albumsProvider,
      Provider<SoulPhotos> photosProvider,
      Provider<SoulAudio> audioProvider,
      Provider<FilesDownloader> filesDownloaderProvider) {
    // The providers are called in argument order: albums, photos, audio, then the downloader. All
    // four must return before soulMedia is invoked; if any of them throws, soulMedia is never
    // called.
    return proxySoulMedia(
        module,
        albumsProvider.get(),
        photosProvider.get(),
        audioProvider.get(),
        filesDownloaderProvider.get());
  }

  /**
   * Same as calling the constructor; the argument order must match it exactly.
   */
  public static SoulMediaModule_SoulMediaFactory create(
      SoulMediaModule module,
      Provider<SoulAlbums> albumsProvider,
      Provider<SoulPhotos> photosProvider,
      Provider<SoulAudio> audioProvider,
      Provider<FilesDownloader> filesDownloaderProvider) {
    return new SoulMediaModule_SoulMediaFactory(
        module, albumsProvider, photosProvider, audioProvider, filesDownloaderProvider);
  }

  /**
   * A null from soulMedia is turned into a NullPointerException carrying the message, so a
   * SoulMedia returned from this path is never null.
   */
  public static SoulMedia proxySoulMedia(
      SoulMediaModule instance,
      SoulAlbums albums,
      SoulPhotos photos,
      SoulAudio audio,
      FilesDownloader filesDownloader) {
    return Preconditions.checkNotNull(
        instance.soulMedia(albums, photos, audio, filesDownloader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
