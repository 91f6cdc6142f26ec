/*
 * Produces DeviceListViewModelCashSale instances for Dagger. get() constructs each one from a
 * SavedStateHandle, a DeviceRepository and an InventoryRepository. It then sets the three
 * base-class fields (preferences helper, string provider and Room database) through
 * BaseViewModel_MembersInjector before returning the view model. create bundles the six providers
 * into a factory, while newInstance only runs the constructor and skips field injection.
 */
package com.mivatia.pos.ui.screens.cashsale.device;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.inventory.InventoryRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceListViewModelCashSale_Factory implements Factory<DeviceListViewModelCashSale> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public DeviceListViewModelCashSale_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * Each call queries all six providers again and returns a new view model. Whether the
   * repositories or the database are shared depends on how their bindings are scoped.
   */
  @Override
  public DeviceListViewModelCashSale get() {
    // The constructor arguments come from fresh provider calls, in the constructor's order: saved
    // state, then device repository, then inventory repository. The base fields below are still
    // unset while the constructor runs.
    DeviceListViewModelCashSale instance = newInstance(savedStateHandleProvider.get(), deviceRepositoryProvider.get(), inventoryRepositoryProvider.get());
    // The three base fields are assigned in a fixed order after construction completes:
    // preferences, then strings, then database. This is the same order the member injector uses.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Takes the six providers in the same order as the constructor. All six parameter types differ,
   * so passing them out of order would fail to compile rather than silently swap values.
   */
  public static DeviceListViewModelCashSale_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new DeviceListViewModelCashSale_Factory(savedStateHandleProvider, deviceRepositoryProvider, inventoryRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Constructs without field injection. Callers must then set the base fields, for example with
   * DeviceListViewModelCashSale_MembersInjector.
   */
  public static DeviceListViewModelCashSale newInstance(SavedStateHandle savedStateHandle,
      DeviceRepository deviceRepository, InventoryRepository inventoryRepository) {
    return new DeviceListViewModelCashSale(savedStateHandle, deviceRepository, inventoryRepository);
  }
}
