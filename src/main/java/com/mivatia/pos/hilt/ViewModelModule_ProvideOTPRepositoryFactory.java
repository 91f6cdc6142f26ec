/*
 * Builds an OTPRepository by passing Retrofit, the repository helper and the shared-preferences
 * helper unchanged to ViewModelModule's provideOTPRepository; nothing is kept between calls.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.otp.OTPRepository;
import com.mivatia.pos.shared.SharedPrefHelper;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideOTPRepository binding it needs.
 */
public final class ViewModelModule_ProvideOTPRepositoryFactory {
  /**
   * Private, so no instance can be made outside the class.
   */
  private ViewModelModule_ProvideOTPRepositoryFactory() {
  }

  public static OTPRepository provideOTPRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, SharedPrefHelper sharedPrefHelper) {
    return ViewModelModule.INSTANCE.provideOTPRepository(retrofit, repositoryHelper, sharedPrefHelper);
  }
}
