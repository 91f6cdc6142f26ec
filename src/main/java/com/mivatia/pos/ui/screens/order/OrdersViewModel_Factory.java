/*
 * Builds an OrdersViewModel from a SavedStateHandle and an OrderRepository, then sets three fields
 * inherited from BaseViewModel through that class's static setters. get() fetches from every
 * provider on each call, so it produces a new view model every time. create and the constructor
 * only store the five providers.
 */
package com.mivatia.pos.ui.screens.order;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> ordersRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public OrdersViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Construction must come before the setters, which write fields onto this instance.
    OrdersViewModel instance = newInstance(savedStateHandleProvider.get(), ordersRepositoryProvider.get());
    // Shared preferences, string lookup and the Room database are set in that order. None of them
    // is passed to the constructor, so none is set while the constructor runs.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static OrdersViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new OrdersViewModel_Factory(savedStateHandleProvider, ordersRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Plain constructor call; any caller other than get() must set the three base fields itself.
   */
  public static OrdersViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository ordersRepository) {
    return new OrdersViewModel(savedStateHandle, ordersRepository);
  }
}
