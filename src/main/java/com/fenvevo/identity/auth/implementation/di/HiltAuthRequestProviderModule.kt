/*
 * Publishes AppAuthRequestProvider as the plain AuthRequestProvider in two steps: a binding under
 * the @AppAuthRequest qualifier, then an unqualified provider that returns it.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

/** The library's own AuthRequestProvider, from which the public binding is provided. */
@Qualifier
internal annotation class AppAuthRequest

@Module
@InstallIn(SingletonComponent::class)
internal abstract class HiltAuthRequestProviderModule {
    /**
     * The qualifier keeps this binding apart from the unqualified one below; two unqualified
     * bindings of one type would fail the build.
     */
    @Binds @AppAuthRequest
    abstract fun bindAuthRequestProvider(provider: AppAuthRequestProvider): AuthRequestProvider

    companion object {
        @Provides
        fun provideAuthRequestProvider(@AppAuthRequest authRequestProvider: AuthRequestProvider): AuthRequestProvider =
            authRequestProvider
    }
}
