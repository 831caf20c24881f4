/*
 * Adapts the contactsApi provider method of RestApiModule to Dagger's Factory interface. Both get
 * and provideInstance end in proxyContactsApi, the only place contactsApi runs, so its null check
 * covers every path.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates ContactsApi from whatever Retrofit retrofitProvider supplies. Which HTTP client the
 * requests use depends on that wiring, not on this class.
 */
public final class RestApiModule_ContactsApiFactory implements Factory<ContactsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_ContactsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ContactsApi provideInstance(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: each call fetches a Retrofit from the provider and runs contactsApi
    // again, so a shared ContactsApi would have to come from outside this class.
    return proxyContactsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither touches the module or provider, so nothing is built
   * until get is called.
   */
  public static RestApiModule_ContactsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_ContactsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if contactsApi returns null.
   */
  public static ContactsApi proxyContactsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.contactsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
