/*
 * Creates DeviceDetailViewModelCashSale instances for Dagger. get() builds the view model from a
 * DeviceRepository alone. It then fills the shared preferences helper, string provider and Room
 * database fields through BaseViewModel_MembersInjector. create wraps the four providers in a new
 * factory, and newInstance does the construction without the field step.
 */
package com.mivatia.pos.ui.screens.cashsale.device;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailViewModelCashSale_Factory implements Factory<DeviceDetailViewModelCashSale> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public DeviceDetailViewModelCashSale_Factory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * The providers are read on every call, so each result is a separate view model. Whether the
   * injected dependencies are shared depends on how they are bound.
   */
  @Override
  public DeviceDetailViewModelCashSale get() {
    // These three fields are assigned only after the constructor returns, so code in the
    // constructor sees them unset.
    DeviceDetailViewModelCashSale instance = newInstance(deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static DeviceDetailViewModelCashSale_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new DeviceDetailViewModelCashSale_Factory(deviceRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Unlike get(), this leaves the three base fields unset. Pair it with
   * DeviceDetailViewModelCashSale_MembersInjector when building an instance by hand.
   */
  public static DeviceDetailViewModelCashSale newInstance(DeviceRepository deviceRepository) {
    return new DeviceDetailViewModelCashSale(deviceRepository);
  }
}
