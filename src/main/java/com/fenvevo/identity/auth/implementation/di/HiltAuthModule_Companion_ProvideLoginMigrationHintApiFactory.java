/*
 * Supplies a LoginMigrationHintApi by reading a Retrofit from its provider and passing it to the
 * auth module's companion method, rejecting a null result. The Retrofit comes from whatever
 * binding the graph holds for that type, and the class keeps no result, so each get makes a fresh
 * call.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory implements Factory<LoginMigrationHintApi> {
  private final Provider<Retrofit> retrofitProvider;

  public HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginMigrationHintApi get() {
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never see a null API object.
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideLoginMigrationHintApi(retrofit));
  }
}
