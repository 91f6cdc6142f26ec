/*
 * Sets the three BaseViewModel fields on an OrdersViewModel that is already built, by delegating
 * to the static setters of BaseViewModel_MembersInjector. It holds only providers, so every
 * injectMembers call fetches new values. The SavedStateHandle and OrderRepository are absent
 * because they go to the constructor.
 */
package com.mivatia.pos.ui.screens.order;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersViewModel_MembersInjector implements MembersInjector<OrdersViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public OrdersViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * Builds a new injector on each call; nothing is cached.
   */
  public static MembersInjector<OrdersViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new OrdersViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(OrdersViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
