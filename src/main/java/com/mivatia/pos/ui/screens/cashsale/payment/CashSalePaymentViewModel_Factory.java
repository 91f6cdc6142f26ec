/*
 * Builds a CashSalePaymentViewModel for Dagger in two stages. get() takes one value from each of
 * seven providers and passes the saved state handle and order repository to the constructor. It
 * then sets the shared preference helper, string provider and Room database through
 * BaseViewModel_MembersInjector, and the device repository and work manager through
 * PaymentBaseViewModel_MembersInjector. The factory keeps only providers, so each get() asks every
 * provider again, and whether instances are shared depends on how those providers are scoped.
 */
package com.mivatia.pos.ui.screens.cashsale.payment;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.base.PaymentBaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashSalePaymentViewModel_Factory implements Factory<CashSalePaymentViewModel> {
  /**
   * Providers are stored instead of values, so the constructor resolves nothing and each
   * dependency is first requested inside get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public CashSalePaymentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public CashSalePaymentViewModel get() {
    // Only these two values reach the constructor, so any code running inside the constructor
    // still sees the five field-injected dependencies unset.
    CashSalePaymentViewModel instance = newInstance(savedStateHandleProvider.get(), orderRepositoryProvider.get());
    // Field injection has to follow construction because each injector writes into an existing
    // instance.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    // The device repository and work manager belong to the payment base layer and are set through
    // that layer's own injector, not the general view model one.
    PaymentBaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    PaymentBaseViewModel_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the seven providers in a new factory without calling any of them, so creating the
   * factory has no effect on dependency lifetimes.
   */
  public static CashSalePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new CashSalePaymentViewModel_Factory(savedStateHandleProvider, orderRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider, deviceRepositoryProvider, workManagerProvider);
  }

  /**
   * Runs the constructor alone and leaves the five injected fields empty, so a caller using this
   * directly has to inject them afterwards, as get() does.
   */
  public static CashSalePaymentViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository orderRepository) {
    return new CashSalePaymentViewModel(savedStateHandle, orderRepository);
  }
}
