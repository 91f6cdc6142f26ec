/*
 * Builds an UploadKycViewModel from a KycRepository, its only constructor argument. Each get()
 * fetches the repository and constructs the view model via newInstance. It then assigns the shared
 * preferences helper, string provider and Room database through BaseViewModel_MembersInjector. The
 * constructor and create only store the four providers.
 */
package com.mivatia.pos.ui.screens.kyc;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.kyc.KycRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadKycViewModel_Factory implements Factory<UploadKycViewModel> {
  private final Provider<KycRepository> kycRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public UploadKycViewModel_Factory(Provider<KycRepository> kycRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.kycRepositoryProvider = kycRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public UploadKycViewModel get() {
    // Each call fetches the repository again and builds a separate view model; nothing is cached
    // between calls.
    UploadKycViewModel newInstance = newInstance(kycRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(newInstance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(newInstance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(newInstance, myRoomDataBaseProvider.get());
    return newInstance;
  }

  public static UploadKycViewModel_Factory create(Provider<KycRepository> kycRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new UploadKycViewModel_Factory(kycRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs only the constructor, so the shared preferences helper, string provider and Room database
   * are not set by this method.
   */
  public static UploadKycViewModel newInstance(KycRepository kycRepository) {
    return new UploadKycViewModel(kycRepository);
  }
}
