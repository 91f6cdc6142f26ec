/*
 * Sets the five injected fields on a DeviceViewModel that already exists, reusing the static
 * setters of BaseViewModel_MembersInjector and PaymentBaseViewModel_MembersInjector instead of
 * writing the fields itself. It runs the same five steps in the same order as
 * DeviceViewModel_Factory.get() does after construction. It takes no repositories, because the
 * constructor has already run.
 */
package com.mivatia.pos.ui.screens.order;

import androidx.work.WorkManager;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.base.PaymentBaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceViewModel_MembersInjector implements MembersInjector<DeviceViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Holds providers rather than values, so each injectMembers call fetches its dependencies again.
   */
  public DeviceViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<DeviceViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new DeviceViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider, deviceRepositoryProvider, workManagerProvider);
  }

  @Override
  public void injectMembers(DeviceViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    // Base-class fields go first, then the PaymentBaseViewModel fields; a change here should keep
    // the same order that DeviceViewModel_Factory.get() uses.
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    PaymentBaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    PaymentBaseViewModel_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
  }
}
