/*
 * Builds a POSDashboardViewModel for Dagger. get() takes one value from each of eight providers.
 * The saved state handle and the lead, order, agent and KYC repositories go to the constructor,
 * and the shared preference helper, string provider and Room database are then set through
 * BaseViewModel_MembersInjector. The factory holds only providers, so each get() asks every
 * provider again.
 */
package com.mivatia.pos.ui.screens.dashboard;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.agent.AgentRepository;
import com.mivatia.pos.data.kyc.KycRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class POSDashboardViewModel_Factory implements Factory<POSDashboardViewModel> {
  /**
   * Providers are stored instead of values, so nothing is resolved before get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LeadRepository> leadsRepositoryProvider;

  private final Provider<OrderRepository> ordersRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<KycRepository> kycRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public POSDashboardViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LeadRepository> leadsRepositoryProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<KycRepository> kycRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.leadsRepositoryProvider = leadsRepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.kycRepositoryProvider = kycRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public POSDashboardViewModel get() {
    // Arguments follow the constructor's order: saved state handle, then lead, order, agent and
    // KYC repository. The four repositories have distinct types, so swapping two of them fails to
    // compile instead of passing the wrong one.
    POSDashboardViewModel instance = newInstance(savedStateHandleProvider.get(), leadsRepositoryProvider.get(), ordersRepositoryProvider.get(), agentRepositoryProvider.get(), kycRepositoryProvider.get());
    // These three base fields are set only after construction, so the view model's constructor
    // cannot rely on them. Unlike the cash sale payment view model, no payment-layer fields are
    // injected here.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Wraps the eight providers in a new factory without calling any of them.
   */
  public static POSDashboardViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LeadRepository> leadsRepositoryProvider,
      Provider<OrderRepository> ordersRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<KycRepository> kycRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new POSDashboardViewModel_Factory(savedStateHandleProvider, leadsRepositoryProvider, ordersRepositoryProvider, agentRepositoryProvider, kycRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs the constructor alone and leaves the three base fields empty until they are injected
   * separately.
   */
  public static POSDashboardViewModel newInstance(SavedStateHandle savedStateHandle,
      LeadRepository leadsRepository, OrderRepository ordersRepository,
      AgentRepository agentRepository, KycRepository kycRepository) {
    return new POSDashboardViewModel(savedStateHandle, leadsRepository, ordersRepository, agentRepository, kycRepository);
  }
}
