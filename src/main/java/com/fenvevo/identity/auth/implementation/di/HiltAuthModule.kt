/*
 * Binds the auth library's implementations to the interfaces the rest of the library injects, in
 * the application-wide component. It also builds the objects Hilt cannot construct by itself:
 * AppAuth's AuthorizationService and the Retrofit behind LoginMigrationHintApi. The Retrofit's
 * base URL is read from the caller's environment contract, so the hint API's relative path
 * resolves under the issuer URL.
 */
package com.fenvevo.identity.auth.implementation.di

import android.content.Context
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppRefreshTokenProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The library's bindings. The caller's component supplies the three contracts and the OkHttpClient.
 * The manager, the repository and the token providers hold state that their users share, so each is
 * a singleton.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class HiltAuthModule {
    @Binds @Singleton
    abstract fun bindAuthRepository(repository: AppAuthRepository): AuthRepository

    /**
     * Unscoped here, so AuthStorage instances are shared only if AuthPreferencesManager's own
     * class carries a scope.
     */
    @Binds
    abstract fun bindAuthStorage(storage: AuthPreferencesManager): AuthStorage

    @Binds @Singleton
    abstract fun bindAuthRequestManager(manager: AppAuthRequestManager): AuthRequestManager

    @Binds @Singleton
    abstract fun bindTokenProvider(provider: AppAuthTokenProvider): TokenProvider

    @Binds @Singleton
    abstract fun bindRefreshTokenProvider(provider: AppRefreshTokenProvider): RefreshTokenProvider

    companion object {
        /**
         * Built from the application context and kept app-wide, so it holds no activity.
         */
        @Provides @Singleton
        fun provideAuthorizationService(@ApplicationContext context: Context): AuthorizationService =
            AuthorizationService(context)

        /**
         * Unscoped, so each injection builds a new Retrofit. Retrofit.Builder.baseUrl throws
         * IllegalArgumentException when the URL's path does not end in a slash.
         * KotlinJsonAdapterFactory lets Moshi read and write plain Kotlin classes such as
         * PreAuthRequest by reflection.
         */
        @Provides
        fun provideIdentityRetrofit(
            client: OkHttpClient,
            authEnvironmentContract: AuthEnvironmentContract,
        ): Retrofit = Retrofit.Builder()
            .baseUrl(authEnvironmentContract.getAuthEnvironment().authUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()

        /**
         * Retrofit generates the implementation; because the method returns Response, non-2xx
         * replies come back as values instead of being thrown.
         */
        @Provides
        fun provideLoginMigrationHintApi(retrofit: Retrofit): LoginMigrationHintApi =
            retrofit.create(LoginMigrationHintApi::class.java)
    }
}
