/*
 * Supplies DeviceData straight from NetworkModule.deviceData, which takes no inputs, so the
 * factory holds only the module. Each get() calls that method again, and a null result raises a
 * NullPointerException.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_DeviceDataFactory implements Factory<DeviceData> {
  private final NetworkModule module;

  public NetworkModule_DeviceDataFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DeviceData get() {
    return provideInstance(module);
  }

  public static DeviceData provideInstance(NetworkModule module) {
    return proxyDeviceData(module);
  }

  public static NetworkModule_DeviceDataFactory create(NetworkModule module) {
    return new NetworkModule_DeviceDataFactory(module);
  }

  public static DeviceData proxyDeviceData(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.deviceData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
