/*
 * Builds an EnrollViewModelCashSale for the Dagger graph. Each get() call takes a DeviceRepository
 * and an OrderRepository from their providers and passes them to the constructor through
 * newInstance. It then sets the shared-preference helper, string provider and Room database fields
 * through BaseViewModel_MembersInjector. The five providers are fixed once, by create() or the
 * constructor, and are read again on every get(), so each call returns a new view model.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollViewModelCashSale_Factory implements Factory<EnrollViewModelCashSale> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public EnrollViewModelCashSale_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public EnrollViewModelCashSale get() {
    // The field injections below need an instance to write into, so construction has to come
    // first.
    EnrollViewModelCashSale instance = newInstance(deviceRepositoryProvider.get(), orderRepositoryProvider.get());
    // These three values are not constructor parameters. They go into fields declared on the base
    // view model, in the same order that EnrollViewModelCashSale_MembersInjector uses.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static EnrollViewModelCashSale_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new EnrollViewModelCashSale_Factory(deviceRepositoryProvider, orderRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Builds the view model from dependencies the caller already has. It sets only the two
   * constructor values, so the caller must still inject the three base fields.
   */
  public static EnrollViewModelCashSale newInstance(DeviceRepository deviceRepository,
      OrderRepository orderRepository) {
    return new EnrollViewModelCashSale(deviceRepository, orderRepository);
  }
}
