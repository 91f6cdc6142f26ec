/*
 * Creates ApprovalHomeViewModel instances for Dagger. The saved state handle and order repository
 * go to the constructor, then the base view model's shared preferences helper, string provider and
 * database are set through BaseViewModel_MembersInjector. Each get() call pulls from all five
 * providers once and returns a new object.
 */
package com.mivatia.pos.ui.screens.approval.home;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalHomeViewModel_Factory implements Factory<ApprovalHomeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> ordersRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ApprovalHomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public ApprovalHomeViewModel get() {
    // The view model is fully constructed before the three base fields are assigned, so its
    // constructor sees them unset on this path.
    ApprovalHomeViewModel instance = newInstance(savedStateHandleProvider.get(), ordersRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * create holds the providers without querying them, so no dependency is built until get().
   */
  public static ApprovalHomeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new ApprovalHomeViewModel_Factory(savedStateHandleProvider, ordersRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * newInstance skips the base field injection; a caller using it directly must set those fields,
   * as get() does, before the view model relies on them.
   */
  public static ApprovalHomeViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository ordersRepository) {
    return new ApprovalHomeViewModel(savedStateHandle, ordersRepository);
  }
}
