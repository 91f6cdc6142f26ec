/*
 * Sets the three BaseViewModel fields on an already-built LeadFormViewModel. Each assignment is
 * delegated to BaseViewModel_MembersInjector. It performs the same injection as the second half of
 * LeadFormViewModel_Factory.get, for instances that were built some other way.
 */
package com.mivatia.pos.ui.screens.lead.form;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeadFormViewModel_MembersInjector implements MembersInjector<LeadFormViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  /**
   * Stores the three providers without calling them. Values are fetched only when injectMembers
   * runs.
   */
  public LeadFormViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * Static entry point returning a new injector. It does no caching.
   */
  public static MembersInjector<LeadFormViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LeadFormViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(LeadFormViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
