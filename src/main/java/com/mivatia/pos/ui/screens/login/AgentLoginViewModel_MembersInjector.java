/*
 * Sets the three base view model fields on an AgentLoginViewModel that already exists, for callers
 * that build the object themselves. It keeps one provider per field, and injectMembers takes a
 * value from each and passes it to BaseViewModel_MembersInjector. This is the same sequence
 * AgentLoginViewModel_Factory.get runs after construction.
 */
package com.mivatia.pos.ui.screens.login;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentLoginViewModel_MembersInjector implements MembersInjector<AgentLoginViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AgentLoginViewModel_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<AgentLoginViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AgentLoginViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(AgentLoginViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
