/*
 * Gets an AuthRepository from ViewModelModule.INSTANCE using only the Retrofit client and
 * repository helper, without the database or shared preferences helper.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.auth.AuthRepository;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideAuthRepository binding it needs.
 */
public final class ViewModelModule_ProvideAuthRepositoryFactory {
  /**
   * Private so the class cannot be instantiated.
   */
  private ViewModelModule_ProvideAuthRepositoryFactory() {
  }

  public static AuthRepository provideAuthRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper) {
    return ViewModelModule.INSTANCE.provideAuthRepository(retrofit, repositoryHelper);
  }
}
