/*
 * Supplies a FilesDownloader by calling the module's filesDownloader method on every get, with no
 * caching in this factory. A null result causes a NullPointerException.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.FilesDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_FilesDownloaderFactory implements Factory<FilesDownloader> {
  private final SoulMediaModule module;

  public SoulMediaModule_FilesDownloaderFactory(SoulMediaModule module) {
    this.module = module;
  }

  @Override
  public FilesDownloader get() {
    return provideInstance(module);
  }

  public static FilesDownloader provideInstance(SoulMediaModule module) {
    return proxyFilesDownloader(module);
  }

  public static SoulMediaModule_FilesDownloaderFactory create(SoulMediaModule module) {
    return new SoulMediaModule_FilesDownloaderFactory(module);
  }

  /**
   * Both get and provideInstance end up here. checkNotNull either returns the module's value or
   * throws NullPointerException with the given message, so callers never receive null.
   */
  public static FilesDownloader proxyFilesDownloader(SoulMediaModule instance) {
    return Preconditions.checkNotNull(
        instance.filesDownloader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
