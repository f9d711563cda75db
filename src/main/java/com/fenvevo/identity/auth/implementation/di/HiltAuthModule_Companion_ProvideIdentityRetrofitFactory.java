/*
 * Supplies a Retrofit built by the auth module's companion method from an OkHttpClient and an
 * AuthEnvironmentContract, each read from its own provider. Nothing is cached here, so every get
 * call asks both providers again and calls the module method once more. create wraps the
 * constructor, and the static method lets callers that already hold both values skip the
 * providers.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HiltAuthModule_Companion_ProvideIdentityRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AuthEnvironmentContract> authEnvironmentContractProvider;

  public HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<AuthEnvironmentContract> authEnvironmentContractProvider) {
    this.clientProvider = clientProvider;
    this.authEnvironmentContractProvider = authEnvironmentContractProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read before the module method runs, in left-to-right order: the client
    // first, then the environment contract.
    return provideIdentityRetrofit(clientProvider.get(), authEnvironmentContractProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<AuthEnvironmentContract> authEnvironmentContractProvider) {
    return new HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, authEnvironmentContractProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      AuthEnvironmentContract authEnvironmentContract) {
    // A null from the module method becomes a NullPointerException here instead of a null handed
    // to dependents.
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideIdentityRetrofit(client, authEnvironmentContract));
  }
}
