/*
 * Supplies a TimeSynchronizer by calling NetworkModule.timeSynchronizer, which takes no inputs, so
 * the factory holds only the module. Each get calls the module method again and checks the result
 * for null.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_TimeSynchronizerFactory implements Factory<TimeSynchronizer> {
  private final NetworkModule module;

  public NetworkModule_TimeSynchronizerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public TimeSynchronizer get() {
    return provideInstance(module);
  }

  public static TimeSynchronizer provideInstance(NetworkModule module) {
    return proxyTimeSynchronizer(module);
  }

  public static NetworkModule_TimeSynchronizerFactory create(NetworkModule module) {
    return new NetworkModule_TimeSynchronizerFactory(module);
  }

  public static TimeSynchronizer proxyTimeSynchronizer(NetworkModule instance) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.timeSynchronizer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
