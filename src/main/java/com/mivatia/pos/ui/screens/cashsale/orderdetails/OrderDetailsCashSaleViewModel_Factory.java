/*
 * Builds an OrderDetailsCashSaleViewModel. The constructor or create() stores seven providers, and
 * each get() reads all of them to produce a new view model. Four values go to the constructor
 * through newInstance: the saved state, the order repository, the device repository and the
 * platform DownloadManager. The remaining three are then set on base-class fields through
 * BaseViewModel_MembersInjector.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails;

import android.app.DownloadManager;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsCashSaleViewModel_Factory implements Factory<OrderDetailsCashSaleViewModel> {
  /**
   * Only providers are kept, and resolution waits for each get() call, so how many distinct
   * instances the view model receives depends on each dependency's binding.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public OrderDetailsCashSaleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public OrderDetailsCashSaleViewModel get() {
    // The arguments are resolved left to right in constructor order, and newInstance always calls
    // new, so two get() calls never return the same view model.
    OrderDetailsCashSaleViewModel instance = newInstance(savedStateHandleProvider.get(), orderRepositoryProvider.get(), deviceRepositoryProvider.get(), downloadManagerProvider.get());
    // Field setting comes after construction, so the view model constructor runs before these
    // three values are assigned. OrderDetailsCashSaleViewModel_MembersInjector makes the same
    // three calls for an instance passed to it.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static OrderDetailsCashSaleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new OrderDetailsCashSaleViewModel_Factory(savedStateHandleProvider, orderRepositoryProvider, deviceRepositoryProvider, downloadManagerProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * This is a direct constructor call with no field injection, so an object made here lacks the
   * shared-preference, string and database values until they are set separately.
   */
  public static OrderDetailsCashSaleViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository orderRepository, DeviceRepository deviceRepository,
      DownloadManager downloadManager) {
    return new OrderDetailsCashSaleViewModel(savedStateHandle, orderRepository, deviceRepository, downloadManager);
  }
}
