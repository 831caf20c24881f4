/*
 * Supplies the Gson instance from NetworkModule.gson, which needs no inputs. No instance is kept,
 * so each get() calls gson() anew, and a null return raises a NullPointerException instead of
 * being passed on.
 */
package com.solvovia.sdk.common.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyGson(module);
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }

  public static Gson proxyGson(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.gson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
