/*
 * Builds agent-profile view models on demand. get() first takes an AgentRepository from its
 * provider and passes it to the constructor. It then takes the shared-preference helper, string
 * provider and Room database from three more providers and stores them in fields declared on the
 * base view model. The four providers are fixed when the factory is built, and every get() call
 * runs the whole sequence again, so each call returns a new view model.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.agent.AgentRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentProfileViewModel_Factory implements Factory<AgentProfileViewModel> {
  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AgentProfileViewModel_Factory(Provider<AgentRepository> agentRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public AgentProfileViewModel get() {
    // Construction comes first, and the three base fields are set only after the constructor
    // returns, so the AgentProfileViewModel constructor cannot rely on them.
    AgentProfileViewModel instance = newInstance(agentRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static AgentProfileViewModel_Factory create(
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AgentProfileViewModel_Factory(agentRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Only the repository goes through the constructor; a caller that uses this method directly gets
   * an object whose base fields are still unset.
   */
  public static AgentProfileViewModel newInstance(AgentRepository agentRepository) {
    return new AgentProfileViewModel(agentRepository);
  }
}
