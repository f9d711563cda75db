/*
 * Supplies an AppAuth AuthorizationService to the dependency graph by reading a Context from its
 * provider and passing it to the auth module's companion method. get does this afresh on each
 * call, since the class keeps no instance. create and the static method let callers use it without
 * a constructor call or without a provider.
 */
package com.fenvevo.identity.auth.implementation.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

public final class HiltAuthModule_Companion_ProvideAuthorizationServiceFactory implements Factory<AuthorizationService> {
  private final Provider<Context> contextProvider;

  public HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideAuthorizationServiceFactory create(
      Provider<Context> contextProvider) {
    return new HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never returns null.
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideAuthorizationService(context));
  }
}
