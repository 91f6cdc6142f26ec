/*
 * Fills the base-class fields of a DeviceDetailViewModelCashSale that is already built: the shared
 * preferences helper, string provider and Room database. Each value comes from its provider and is
 * assigned through BaseViewModel_MembersInjector. This repeats the field step of
 * DeviceDetailViewModelCashSale_Factory.get(), for instances that factory did not create.
 */
package com.mivatia.pos.ui.screens.cashsale.device;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailViewModelCashSale_MembersInjector implements MembersInjector<DeviceDetailViewModelCashSale> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public DeviceDetailViewModelCashSale_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on that
   * interface.
   */
  public static MembersInjector<DeviceDetailViewModelCashSale> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new DeviceDetailViewModelCashSale_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * The providers are read on every call, so injecting twice replaces all three fields. The order
   * matches the factory: preferences first, database last.
   */
  @Override
  public void injectMembers(DeviceDetailViewModelCashSale instance) {
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
