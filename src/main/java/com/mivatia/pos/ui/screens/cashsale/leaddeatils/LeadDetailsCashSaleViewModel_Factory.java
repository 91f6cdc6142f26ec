/*
 * Builds a LeadDetailsCashSaleViewModel for the dependency graph. The constructor or create()
 * stores six providers, and each get() reads every provider and returns a new view model.
 * Construction takes two steps: newInstance receives the saved state, the lead repository and the
 * order repository as constructor arguments, and then three base-class fields are set through
 * BaseViewModel_MembersInjector.
 */
package com.mivatia.pos.ui.screens.cashsale.leaddeatils;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadDetailsCashSaleViewModel_Factory implements Factory<LeadDetailsCashSaleViewModel> {
  /**
   * Only providers are kept here, and get() asks each one again on every call, so whether the view
   * model gets a shared or a fresh dependency depends on how that dependency is bound.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LeadDetailsCashSaleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public LeadDetailsCashSaleViewModel get() {
    // The providers are read left to right in constructor order, and the result is always a new
    // object because newInstance calls new.
    LeadDetailsCashSaleViewModel instance = newInstance(savedStateHandleProvider.get(), leadRepositoryProvider.get(), orderRepositoryProvider.get());
    // These setters run after the constructor has returned, so code in the view model constructor
    // cannot see the three injected values. LeadDetailsCashSaleViewModel_MembersInjector makes the
    // same three calls, and the two lists set the same fields.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static LeadDetailsCashSaleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LeadDetailsCashSaleViewModel_Factory(savedStateHandleProvider, leadRepositoryProvider, orderRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * This is a direct constructor call with no field injection, so an object made here lacks the
   * three base-class values until they are set separately.
   */
  public static LeadDetailsCashSaleViewModel newInstance(SavedStateHandle savedStateHandle,
      LeadRepository leadRepository, OrderRepository orderRepository) {
    return new LeadDetailsCashSaleViewModel(savedStateHandle, leadRepository, orderRepository);
  }
}
