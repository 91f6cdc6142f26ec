/*
 * Fills a payment view model's fields: the three it inherits from the base view model plus a
 * device repository and a WorkManager. All five Providers are captured at construction.
 * injectMembers reads each one once, setting the inherited fields first through the base
 * view-model injector's static setters and then the two payment-specific fields through this
 * class's setters.
 */
package com.mivatia.pos.base;

import androidx.work.WorkManager;

import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentBaseViewModel_MembersInjector implements MembersInjector<PaymentBaseViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public PaymentBaseViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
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

  public static MembersInjector<PaymentBaseViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new PaymentBaseViewModel_MembersInjector(
        sharedPrefHelperProvider,
        stringProvider,
        myRoomDataBaseProvider,
        deviceRepositoryProvider,
        workManagerProvider);
  }

  @Override
  public void injectMembers(PaymentBaseViewModel instance) {
    // Reusing the base injector's setters means the inherited fields are written exactly as for a
    // plain BaseViewModel. This class still holds its own copies of those three Providers rather
    // than an instance of the base injector.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    // The payment-specific fields are set only after the inherited ones. Each of these setters is
    // public and static, so it can also be called without an injector instance.
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
  }

  public static void injectDeviceRepository(PaymentBaseViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectWorkManager(PaymentBaseViewModel instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
