/*
 * Supplies an AuthRequestProvider by taking one from its own provider and passing it through the
 * request-provider module's companion method, whose result becomes the bound value. Input and
 * output share the type AuthRequestProvider; what the module method does with the input is defined
 * in that module. create wraps the constructor, and the static method serves callers that already
 * hold an instance.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory implements Factory<AuthRequestProvider> {
  private final Provider<AuthRequestProvider> authRequestProviderProvider;

  public HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory(
      Provider<AuthRequestProvider> authRequestProviderProvider) {
    this.authRequestProviderProvider = authRequestProviderProvider;
  }

  @Override
  public AuthRequestProvider get() {
    // The provider is read on every call, and this class holds no result between calls.
    return provideAuthRequestProvider(authRequestProviderProvider.get());
  }

  public static HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory create(
      Provider<AuthRequestProvider> authRequestProviderProvider) {
    return new HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory(authRequestProviderProvider);
  }

  public static AuthRequestProvider provideAuthRequestProvider(AuthRequestProvider authRequestProvider) {
    // A null returned by the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HiltAuthRequestProviderModule.Companion.provideAuthRequestProvider(authRequestProvider));
  }
}
