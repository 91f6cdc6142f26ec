/*
 * Builds a KycRepository by passing the Retrofit instance, the repository helper and the Room
 * database unchanged to ViewModelModule's provideKycRepository; nothing is kept between calls.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.kyc.KycRepository;
import com.mivatia.pos.room.MyRoomDataBase;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideKycRepository binding it needs.
 */
public final class ViewModelModule_ProvideKycRepositoryFactory {
  /**
   * Private, so no instance can be made outside the class.
   */
  private ViewModelModule_ProvideKycRepositoryFactory() {
  }

  public static KycRepository provideKycRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase myRoomDataBase) {
    return ViewModelModule.INSTANCE.provideKycRepository(retrofit, repositoryHelper, myRoomDataBase);
  }
}
