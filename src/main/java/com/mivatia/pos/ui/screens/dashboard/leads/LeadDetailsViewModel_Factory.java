/*
 * Builds lead-details view models on demand. get() first takes a LeadRepository from its provider
 * and passes it to the constructor. It then takes the shared-preference helper, string provider
 * and Room database from three more providers and writes them into fields declared on the base
 * view model. The providers are fixed when the factory is built, and every get() call repeats the
 * full sequence, so each call returns a new view model.
 */
package com.mivatia.pos.ui.screens.dashboard.leads;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadDetailsViewModel_Factory implements Factory<LeadDetailsViewModel> {
  private final Provider<LeadRepository> leadsRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LeadDetailsViewModel_Factory(Provider<LeadRepository> leadsRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.leadsRepositoryProvider = leadsRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public LeadDetailsViewModel get() {
    // The constructor runs before any base field is set, so the LeadDetailsViewModel constructor
    // cannot use the preference helper, strings or database.
    LeadDetailsViewModel instance = newInstance(leadsRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static LeadDetailsViewModel_Factory create(
      Provider<LeadRepository> leadsRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LeadDetailsViewModel_Factory(leadsRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Only the repository is passed here; an object made through this method alone has its base
   * fields still unset.
   */
  public static LeadDetailsViewModel newInstance(LeadRepository leadsRepository) {
    return new LeadDetailsViewModel(leadsRepository);
  }
}
