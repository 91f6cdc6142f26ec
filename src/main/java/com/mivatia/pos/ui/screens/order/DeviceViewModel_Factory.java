/*
 * Builds a DeviceViewModel in two phases. First the constructor receives the device, order and
 * inventory repositories. Then five fields declared on its base types are set through the base
 * view models' static setters. The factory holds only providers, and each get() call asks every
 * provider again, so each call makes a fresh view model. create and the public constructor just
 * store the eight providers, while newInstance is the bare constructor call with no field
 * injection.
 */
package com.mivatia.pos.ui.screens.order;

import androidx.work.WorkManager;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.base.PaymentBaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.inventory.InventoryRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceViewModel_Factory implements Factory<DeviceViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<OrderRepository> ordersRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  /**
   * A second DeviceRepository provider, used only for the field set through
   * PaymentBaseViewModel_MembersInjector; repositoryProvider feeds the constructor instead.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public DeviceViewModel_Factory(Provider<DeviceRepository> repositoryProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public DeviceViewModel get() {
    // Constructor arguments come first, because the field setters below need an existing instance
    // and so must follow.
    DeviceViewModel instance = newInstance(repositoryProvider.get(), ordersRepositoryProvider.get(), inventoryRepositoryProvider.get());
    // Fields of BaseViewModel are set before those of PaymentBaseViewModel. Each setter takes its
    // value from its provider at this moment.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    PaymentBaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    PaymentBaseViewModel_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
    return instance;
  }

  /**
   * Argument order must match the constructor's. Two parameters share the DeviceRepository type,
   * so swapping them would still compile.
   */
  public static DeviceViewModel_Factory create(Provider<DeviceRepository> repositoryProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new DeviceViewModel_Factory(repositoryProvider, ordersRepositoryProvider, inventoryRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider, deviceRepositoryProvider, workManagerProvider);
  }

  /**
   * Constructs without injecting fields, so the five inherited members stay unset until a caller
   * sets them, as get() does.
   */
  public static DeviceViewModel newInstance(DeviceRepository repository,
      OrderRepository ordersRepository, InventoryRepository inventoryRepository) {
    return new DeviceViewModel(repository, ordersRepository, inventoryRepository);
  }
}
