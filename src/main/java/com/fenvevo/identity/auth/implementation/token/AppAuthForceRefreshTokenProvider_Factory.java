/*
 * Builds AppAuthForceRefreshTokenProvider objects for Dagger from six injected Providers, one per
 * constructor argument. create wraps the Providers in a factory. get resolves each Provider at
 * call time and passes the values to newInstance, which calls the constructor directly. Because
 * newInstance always uses new, each call to get yields a distinct
 * AppAuthForceRefreshTokenProvider.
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

public final class AppAuthForceRefreshTokenProvider_Factory implements Factory<AppAuthForceRefreshTokenProvider> {
  /**
   * The fields hold Providers rather than resolved values, so no dependency is fetched when the
   * factory is built; resolution happens only inside get.
   */
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<InvalidTokenContract> invalidTokenContractProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProviderProvider;

  /**
   * Stores the six Providers in the same order as the target constructor's parameters and calls
   * none of them.
   */
  public AppAuthForceRefreshTokenProvider_Factory(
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
   * Calls get on every Provider once, in constructor-parameter order, and hands the results to
   * newInstance. A fresh set of dependencies is requested from the Providers on each invocation,
   * so whether they are shared depends on how those Providers are bound.
   */
  @Override
  public AppAuthForceRefreshTokenProvider get() {
    return newInstance(
        authorizationServiceProvider.get(),
        repositoryProvider.get(),
        identityObservabilityLoggerProvider.get(),
        authErrorHelperProvider.get(),
        invalidTokenContractProvider.get(),
        coroutinesDispatcherProviderProvider.get());
  }

  /**
   * Static alternative to the constructor for the generated component; it does no checking of the
   * Providers it receives.
   */
  public static AppAuthForceRefreshTokenProvider_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<InvalidTokenContract> invalidTokenContractProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProviderProvider) {
    return new AppAuthForceRefreshTokenProvider_Factory(
        authorizationServiceProvider,
        repositoryProvider,
        identityObservabilityLoggerProvider,
        authErrorHelperProvider,
        invalidTokenContractProvider,
        coroutinesDispatcherProviderProvider);
  }

  /**
   * Builds the token provider from dependencies that are already resolved, so callers holding
   * instances can skip the Provider layer. The parameter order must stay aligned with the
   * AppAuthForceRefreshTokenProvider constructor, because values are passed through positionally.
   */
  public static AppAuthForceRefreshTokenProvider newInstance(
      AuthorizationService authorizationService,
      AuthRepository repository,
      AuthLoggingContract identityObservabilityLogger,
      AuthErrorHelper authErrorHelper,
      InvalidTokenContract invalidTokenContract,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new AppAuthForceRefreshTokenProvider(
        authorizationService,
        repository,
        identityObservabilityLogger,
        authErrorHelper,
        invalidTokenContract,
        coroutinesDispatcherProvider);
  }
}
