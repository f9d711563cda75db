package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides an AuthRequestProvider built from another AuthRequestProvider binding. The input must
 * come from a distinct binding, or the graph would depend on itself.
 */
public final class HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory implements Factory<AuthRequestProvider> {
  private final Provider<AuthRequestProvider> authRequestProvider;

  public HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory(
      Provider<AuthRequestProvider> authRequestProvider) {
    this.authRequestProvider = authRequestProvider;
  }

  @Override
  public AuthRequestProvider get() {
    // The inner provider is resolved on each get() before being passed to the module.
    return provideAuthRequestProvider(authRequestProvider.get());
  }

  public static HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory create(
      Provider<AuthRequestProvider> authRequestProvider) {
    return new HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory(authRequestProvider);
  }

  public static AuthRequestProvider provideAuthRequestProvider(AuthRequestProvider authRequestProvider) {
    // Null results are rejected with NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(HiltAuthRequestProviderModule.Companion.provideAuthRequestProvider(authRequestProvider));
  }
}
