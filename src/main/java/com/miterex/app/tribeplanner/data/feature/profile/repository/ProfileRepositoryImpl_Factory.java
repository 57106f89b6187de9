/*
 * Assembles ProfileRepositoryImpl from three collaborators: a device token local source, a profile
 * remote source and a profile mapper. The providers are only stored at construction. get()
 * resolves all three, and newInstance passes them to the repository constructor in that same
 * order, producing a new repository per call.
 */
package com.miterex.app.tribeplanner.data.feature.profile.repository;

import com.miterex.app.tribeplanner.data.feature.profile.datasource.DeviceTokenLocalDataSource;
import com.miterex.app.tribeplanner.data.feature.profile.datasource.ProfileRemoteDataSource;
import com.miterex.app.tribeplanner.data.feature.profile.mapper.ProfileMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  /**
   * Kept as providers so that none of the three collaborators is created until get() runs.
   */
  private final Provider<DeviceTokenLocalDataSource> deviceTokenLocalDataSourceProvider;

  private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private final Provider<ProfileMapper> profileMapperProvider;

  public ProfileRepositoryImpl_Factory(
      Provider<DeviceTokenLocalDataSource> deviceTokenLocalDataSourceProvider,
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<ProfileMapper> profileMapperProvider) {
    this.deviceTokenLocalDataSourceProvider = deviceTokenLocalDataSourceProvider;
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
    this.profileMapperProvider = profileMapperProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Arguments evaluate left to right, so the device token source is obtained first and the
    // mapper last; this order must stay aligned with newInstance's parameters.
    return newInstance(deviceTokenLocalDataSourceProvider.get(), profileRemoteDataSourceProvider.get(), profileMapperProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(
      Provider<DeviceTokenLocalDataSource> deviceTokenLocalDataSourceProvider,
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<ProfileMapper> profileMapperProvider) {
    return new ProfileRepositoryImpl_Factory(deviceTokenLocalDataSourceProvider, profileRemoteDataSourceProvider, profileMapperProvider);
  }

  /**
   * Skips the providers entirely for callers that already hold the three collaborators, and passes
   * them positionally to ProfileRepositoryImpl.
   */
  public static ProfileRepositoryImpl newInstance(
      DeviceTokenLocalDataSource deviceTokenLocalDataSource,
      ProfileRemoteDataSource profileRemoteDataSource, ProfileMapper profileMapper) {
    return new ProfileRepositoryImpl(deviceTokenLocalDataSource, profileRemoteDataSource, profileMapper);
  }
}
