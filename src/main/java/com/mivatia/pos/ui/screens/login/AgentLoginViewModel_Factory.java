/*
 * Builds AgentLoginViewModel instances for Dagger in two phases: the auth, choice and lead
 * repositories go into the constructor, then the shared-preferences helper, string provider and
 * Room database are set on the new object through BaseViewModel_MembersInjector. Each get() call
 * asks each of the six providers once, so whether the objects are new or shared depends on how
 * those providers are scoped. The static create wraps providers in a factory, while newInstance
 * builds the object directly from dependencies that are already resolved.
 */
package com.mivatia.pos.ui.screens.login;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.auth.AuthRepository;
import com.mivatia.pos.data.choice.ChoiceRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentLoginViewModel_Factory implements Factory<AgentLoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChoiceRepository> choiceRepositoryProvider;

  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AgentLoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChoiceRepository> choiceRepositoryProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.choiceRepositoryProvider = choiceRepositoryProvider;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public AgentLoginViewModel get() {
    // The object must exist before the member setters can write to it, so construction comes
    // first, and this factory sets the three base fields only after it.
    AgentLoginViewModel instance = newInstance(authRepositoryProvider.get(), choiceRepositoryProvider.get(), leadRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static AgentLoginViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChoiceRepository> choiceRepositoryProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AgentLoginViewModel_Factory(authRepositoryProvider, choiceRepositoryProvider, leadRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs only the constructor part, so a caller using this directly must still set the three base
   * fields, as get() does below.
   */
  public static AgentLoginViewModel newInstance(AuthRepository authRepository,
      ChoiceRepository choiceRepository, LeadRepository leadRepository) {
    return new AgentLoginViewModel(authRepository, choiceRepository, leadRepository);
  }
}
