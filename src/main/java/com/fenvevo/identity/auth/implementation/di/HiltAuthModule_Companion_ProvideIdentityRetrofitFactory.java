package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the identity Retrofit from the shared OkHttpClient and the auth environment contract.
 */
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
    // Both providers are resolved on every call, so a change of environment behind the provider is
    // seen by each new instance.
    return provideIdentityRetrofit(clientProvider.get(), authEnvironmentContractProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<AuthEnvironmentContract> authEnvironmentContractProvider) {
    return new HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, authEnvironmentContractProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      AuthEnvironmentContract authEnvironmentContract) {
    // The module's result must be non-null. checkNotNullFromProvides throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideIdentityRetrofit(client, authEnvironmentContract));
  }
}
