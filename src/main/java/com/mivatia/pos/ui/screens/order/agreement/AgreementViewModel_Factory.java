/*
 * Builds an AgreementViewModel in two stages. The constructor takes the device repository and file
 * utils, and then BaseViewModel_MembersInjector sets the three fields inherited from the base view
 * model. The five providers are held from construction, and get reads each one once per call, so
 * every call yields a new view model.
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

public final class AgreementViewModel_Factory implements Factory<AgreementViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AgreementViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public AgreementViewModel get() {
    // Construction happens before any base-field injection, so those inherited fields are not yet
    // assigned while the AgreementViewModel constructor body runs.
    AgreementViewModel instance = newInstance(deviceRepositoryProvider.get(), fileUtilsProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that takes the same five providers in the same order.
   */
  public static AgreementViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AgreementViewModel_Factory(deviceRepositoryProvider, fileUtilsProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Builds from values that are already resolved and skips base-field injection. A direct caller
   * must set those three fields itself, for example with AgreementViewModel_MembersInjector.
   */
  public static AgreementViewModel newInstance(DeviceRepository deviceRepository,
      FileUtils fileUtils) {
    return new AgreementViewModel(deviceRepository, fileUtils);
  }
}
