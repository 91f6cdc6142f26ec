/*
 * Obtains a ContactRepository from AppModule.INSTANCE using only the Retrofit client and the
 * repository helper, adding no logic of its own.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.audit.ContactRepository;

import retrofit2.Retrofit;

/**
 * Called by the component for each AppModule.provideContactRepository binding it needs.
 */
public final class AppModule_ProvideContactRepositoryFactory {
  /**
   * Blocks instantiation of this static holder.
   */
  private AppModule_ProvideContactRepositoryFactory() {
  }

  public static ContactRepository provideContactRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper) {
    return AppModule.INSTANCE.provideContactRepository(retrofit, repositoryHelper);
  }
}
