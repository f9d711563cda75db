/*
 * Supplies AppRefreshTokenProvider instances to Dagger from four Providers: a TokenProvider, a
 * TaskScheduler, the auth repository and the logging contract. get resolves them in that order and
 * passes them to newInstance. newInstance constructs a new AppRefreshTokenProvider on every call.
 */
package com.fenvevo.identity.auth.implementation.token;

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppRefreshTokenProvider.
 */
public final class AppRefreshTokenProvider_Factory implements Factory<AppRefreshTokenProvider> {
  /**
   * Providers are held unresolved; the TokenProvider and the other dependencies are obtained only
   * when get runs.
   */
  private final Provider<TokenProvider> tokenProviderProvider;

  private final Provider<TaskScheduler> taskSchedulerProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;

  public AppRefreshTokenProvider_Factory(
      Provider<TokenProvider> tokenProviderProvider,
      Provider<TaskScheduler> taskSchedulerProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider) {
    this.tokenProviderProvider = tokenProviderProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
  }

  /**
   * Resolves all four Providers once per call and delegates to newInstance, producing a new
   * AppRefreshTokenProvider each time.
   */
  @Override
  public AppRefreshTokenProvider get() {
    return newInstance(
        tokenProviderProvider.get(),
        taskSchedulerProvider.get(),
        repositoryProvider.get(),
        identityObservabilityLoggerProvider.get());
  }

  public static AppRefreshTokenProvider_Factory create(
      Provider<TokenProvider> tokenProviderProvider,
      Provider<TaskScheduler> taskSchedulerProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<AuthLoggingContract> identityObservabilityLoggerProvider) {
    return new AppRefreshTokenProvider_Factory(
        tokenProviderProvider, taskSchedulerProvider, repositoryProvider, identityObservabilityLoggerProvider);
  }

  /**
   * Constructs the refresh provider from ready instances, passing them positionally in the order
   * the AppRefreshTokenProvider constructor expects.
   */
  public static AppRefreshTokenProvider newInstance(
      TokenProvider tokenProvider,
      TaskScheduler taskScheduler,
      AuthRepository repository,
      AuthLoggingContract identityObservabilityLogger) {
    return new AppRefreshTokenProvider(
        tokenProvider, taskScheduler, repository, identityObservabilityLogger);
  }
}
