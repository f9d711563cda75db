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
 * Dagger factory for AppAuthTokenProvider; it takes the same six dependency types as the
 * force-refresh factory, in the same order.
 */
public final class AppAuthTokenProvider_Factory implements Factory<AppAuthTokenProvider> {
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<InvalidTokenContract> invalidTokenContractProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public AppAuthTokenProvider_Factory(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<InvalidTokenContract> invalidTokenContractProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.invalidTokenContractProvider = invalidTokenContractProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public AppAuthTokenProvider get() {
    // Arguments are resolved left to right, so a Provider that fails stops the ones after it from
    // being asked.
    return newInstance(
        authorizationServiceProvider.get(),
        repositoryProvider.get(),
        identityObservabilityLoggerProvider.get(),
        authErrorHelperProvider.get(),
        invalidTokenContractProvider.get(),
        coroutinesDispatcherProvider.get());
  }

  /**
   * Only stores the Providers; none is called until get().
   */
  public static AppAuthTokenProvider_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<InvalidTokenContract> invalidTokenContractProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new AppAuthTokenProvider_Factory(
        authorizationServiceProvider,
        repositoryProvider,
        identityObservabilityLoggerProvider,
        authErrorHelperProvider,
        invalidTokenContractProvider,
        coroutinesDispatcherProvider);
  }

  /**
   * Passes the arguments through unchanged to the constructor, in declaration order.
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
