/*
 * Fills the five field-injected dependencies of a CashSalePaymentViewModel that has already been
 * constructed. This differs from the factory, which also builds the instance. injectMembers reads
 * each provider once per call and passes each value to the same base-class injectors that the
 * factory uses. The saved state handle and order repository never appear here because they are
 * constructor arguments.
 */
package com.mivatia.pos.ui.screens.cashsale.payment;

import androidx.work.WorkManager;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.base.PaymentBaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashSalePaymentViewModel_MembersInjector implements MembersInjector<CashSalePaymentViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public CashSalePaymentViewModel_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<CashSalePaymentViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new CashSalePaymentViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider, deviceRepositoryProvider, workManagerProvider);
  }

  /**
   * Has to run after construction and before the view model uses these fields. A second call
   * replaces every field with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(CashSalePaymentViewModel instance) {
    // The three BaseViewModel fields are set first, then the two payment-layer fields on the next
    // lines.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    PaymentBaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    PaymentBaseViewModel_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
  }
}
