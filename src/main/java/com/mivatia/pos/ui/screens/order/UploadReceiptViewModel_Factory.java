/*
 * Builds an UploadReceiptViewModel whose only constructor argument is a KycRepository, then sets
 * the three BaseViewModel fields through static setters. Each get() call queries all four
 * providers and returns a new instance. create and the constructor only store the providers.
 */
package com.mivatia.pos.ui.screens.order;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.kyc.KycRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadReceiptViewModel_Factory implements Factory<UploadReceiptViewModel> {
  private final Provider<KycRepository> kycRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public UploadReceiptViewModel_Factory(Provider<KycRepository> kycRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.kycRepositoryProvider = kycRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public UploadReceiptViewModel get() {
    // The repository must be ready before construction. The other three values are set afterwards,
    // so the constructor cannot rely on them.
    UploadReceiptViewModel instance = newInstance(kycRepositoryProvider.get());
    // Same order as the other view-model factories here: shared preferences, then string provider,
    // then Room database.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, with the same parameter order.
   */
  public static UploadReceiptViewModel_Factory create(Provider<KycRepository> kycRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new UploadReceiptViewModel_Factory(kycRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Skips field injection, so a caller using this directly must call the three
   * BaseViewModel_MembersInjector setters itself.
   */
  public static UploadReceiptViewModel newInstance(KycRepository kycRepository) {
    return new UploadReceiptViewModel(kycRepository);
  }
}
