/*
 * Returns an AuditRepository made by ViewModelModule.INSTANCE from the same three dependencies the
 * agent repository uses: Retrofit, the repository helper and the shared preferences helper.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.audit.AuditRepository;
import com.mivatia.pos.shared.SharedPrefHelper;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideAuditRepository binding it needs.
 */
public final class ViewModelModule_ProvideAuditRepositoryFactory {
  /**
   * Never instantiated; call the static method.
   */
  private ViewModelModule_ProvideAuditRepositoryFactory() {
  }

  public static AuditRepository provideAuditRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, SharedPrefHelper sharedPrefHelper) {
    return ViewModelModule.INSTANCE.provideAuditRepository(retrofit, repositoryHelper, sharedPrefHelper);
  }
}
