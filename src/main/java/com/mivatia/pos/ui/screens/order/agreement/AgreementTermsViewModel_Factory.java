/*
 * Builds an AgreementTermsViewModel in two stages. The constructor receives the device repository
 * and file utils, and then the three fields inherited from the base view model are set through
 * BaseViewModel_MembersInjector. All five providers are kept from construction, and get reads each
 * one once per call, so every call returns a new view model.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.FileUtils;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementTermsViewModel_Factory implements Factory<AgreementTermsViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AgreementTermsViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public AgreementTermsViewModel get() {
    // Constructor arguments are resolved and the object is built first, so the injected base
    // fields are not yet assigned while the AgreementTermsViewModel constructor body runs.
    AgreementTermsViewModel instance = newInstance(deviceRepositoryProvider.get(), fileUtilsProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that takes the same five providers in the same order.
   */
  public static AgreementTermsViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AgreementTermsViewModel_Factory(deviceRepositoryProvider, fileUtilsProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Builds only from values that are already resolved and performs no base-field injection. A
   * caller using this directly must set those three fields itself, for example through
   * AgreementTermsViewModel_MembersInjector.
   */
  public static AgreementTermsViewModel newInstance(DeviceRepository deviceRepository,
      FileUtils fileUtils) {
    return new AgreementTermsViewModel(deviceRepository, fileUtils);
  }
}
