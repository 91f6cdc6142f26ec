/*
 * Builds a SettingsRepository from Retrofit and the repository helper alone by forwarding both to
 * ViewModelModule; unlike the KYC one it takes no database.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.settings.SettingsRepository;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideSettingsRepository binding it needs.
 */
public final class ViewModelModule_ProvideSettingsRepositoryFactory {
  /**
   * Private, so no instance can be made outside the class.
   */
  private ViewModelModule_ProvideSettingsRepositoryFactory() {
  }

  public static SettingsRepository provideSettingsRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper) {
    return ViewModelModule.INSTANCE.provideSettingsRepository(retrofit, repositoryHelper);
  }
}
