/*
 * Assembles AuthRepositoryImpl from three collaborators: a local data source, a remote data source
 * and a credentials mapper. create stores one provider for each, and get resolves all three and
 * passes them to newInstance, which calls the constructor. newInstance can also be called directly
 * with objects already built, bypassing the providers.
 */
package com.miterex.app.tribeplanner.data.feature.authentication.repository;

import com.miterex.app.tribeplanner.data.feature.authentication.datasource.AuthLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.authentication.datasource.AuthRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.authentication.mapper.UserCredentialsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthLocalDataSource> authLocalDataSourceProvider;

  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  private final Provider<UserCredentialsMapper> credentialsMapperProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthLocalDataSource> authLocalDataSourceProvider,
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<UserCredentialsMapper> credentialsMapperProvider) {
    this.authLocalDataSourceProvider = authLocalDataSourceProvider;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
    this.credentialsMapperProvider = credentialsMapperProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // The providers are resolved left to right in constructor-argument order (local, remote,
    // mapper) on every call. Each call yields a new repository, while the collaborators are shared
    // only as far as their providers return the same objects.
    return newInstance(authLocalDataSourceProvider.get(), authRemoteDataSourceProvider.get(), credentialsMapperProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthLocalDataSource> authLocalDataSourceProvider,
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<UserCredentialsMapper> credentialsMapperProvider) {
    return new AuthRepositoryImpl_Factory(authLocalDataSourceProvider, authRemoteDataSourceProvider, credentialsMapperProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthLocalDataSource authLocalDataSource,
      AuthRemoteDataSource authRemoteDataSource, UserCredentialsMapper credentialsMapper) {
    return new AuthRepositoryImpl(authLocalDataSource, authRemoteDataSource, credentialsMapper);
  }
}
