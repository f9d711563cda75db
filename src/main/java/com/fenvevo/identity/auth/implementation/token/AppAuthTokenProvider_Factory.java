/*
 * Supplies AppAuthTokenProvider instances to a Dagger graph. The factory keeps six Providers, and
 * get resolves them in constructor order before delegating to newInstance, which calls the
 * AppAuthTokenProvider constructor. The constructor parameters match the force-refresh variant one
 * for one. Nothing is cached, so every get produces a new object.
 */
package com.fenvevo.identity.auth.implementation.token;

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract;
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

/**
 * Dagger factory holding one Provider per constructor argument of AppAuthTokenProvider.
 */
public final class AppAuthTokenProvider_Factory implements Factory<AppAuthTokenProvider> {
  /**
   * Only the Provider is kept; the AuthorizationService itself is fetched later, when get runs.
   */
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<InvalidTokenContract> invalidTokenContractProvider;

  /**
   * The doubled name is kept as is: it is a Provider whose product is a
   * CoroutinesDispatcherProvider.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProviderProvider;

  /**
   * Only records the Providers; invoking any of them here would resolve dependencies earlier than
   * get expects.
   */
  public AppAuthTokenProvider_Factory(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<InvalidTokenContract> invalidTokenContractProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProviderProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.invalidTokenContractProvider = invalidTokenContractProvider;
    this.coroutinesDispatcherProviderProvider = coroutinesDispatcherProviderProvider;
  }

  /**
   * Each call asks every Provider for a value and builds a new AppAuthTokenProvider from them, so
   * repeated calls never return the same instance from this method.
   */
  @Override
  public AppAuthTokenProvider get() {
    return newInstance(
        authorizationServiceProvider.get(),
        repositoryProvider.get(),
        identityObservabilityLoggerProvider.get(),
        authErrorHelperProvider.get(),
        invalidTokenContractProvider.get(),
        coroutinesDispatcherProviderProvider.get());
  }

  /**
   * Static factory method that mirrors the constructor argument for argument and adds no logic of
   * its own.
   */
  public static AppAuthTokenProvider_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<InvalidTokenContract> invalidTokenContractProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProviderProvider) {
    return new AppAuthTokenProvider_Factory(
        authorizationServiceProvider,
        repositoryProvider,
        identityObservabilityLoggerProvider,
        authErrorHelperProvider,
        invalidTokenContractProvider,
        coroutinesDispatcherProviderProvider);
  }

  /**
   * Direct construction path that bypasses the Providers. The arguments are forwarded
   * positionally, so reordering the AppAuthTokenProvider constructor requires the same change here
   * and in get.
   */
  public static AppAuthTokenProvider newInstance(
      AuthorizationService authorizationService,
      AuthRepository repository,
      AuthLoggingContract identityObservabilityLogger,
      AuthErrorHelper authErrorHelper,
      InvalidTokenContract invalidTokenContract,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new AppAuthTokenProvider(
        authorizationService,
        repository,
        identityObservabilityLogger,
        authErrorHelper,
        invalidTokenContract,
        coroutinesDispatcherProvider);
  }
}
