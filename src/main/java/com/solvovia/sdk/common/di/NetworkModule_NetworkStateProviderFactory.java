/*
 * Supplies a NetworkStateProvider by resolving a Context from its provider and passing it to
 * NetworkModule.networkStateProvider. Calls run from get to provideInstance to
 * proxyNetworkStateProvider. Each get asks the context provider again and calls the module method
 * again, because no instance is kept here.
 */
package com.solvovia.sdk.common.di;

import android.content.Context;

import com.solvovia.sdk.common.data.NetworkStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_NetworkStateProviderFactory implements Factory<NetworkStateProvider> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_NetworkStateProviderFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static NetworkStateProvider provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    return proxyNetworkStateProvider(module, contextProvider.get());
  }

  public static NetworkModule_NetworkStateProviderFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_NetworkStateProviderFactory(module, contextProvider);
  }

  public static NetworkStateProvider proxyNetworkStateProvider(NetworkModule instance,
      Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(instance.networkStateProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
