/*
 * Sets the base view model fields (shared preferences helper, string provider and Room database)
 * on an ApprovalHomeViewModel that already exists, delegating each write to
 * BaseViewModel_MembersInjector.
 */
package com.mivatia.pos.ui.screens.approval.home;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalHomeViewModel_MembersInjector implements MembersInjector<ApprovalHomeViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ApprovalHomeViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<ApprovalHomeViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    // Storing the providers fetches nothing; values are obtained only when injectMembers runs.
    return new ApprovalHomeViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(ApprovalHomeViewModel instance) {
    // Matches the post-construction steps of ApprovalHomeViewModel_Factory.get(), in the same
    // order. The saved state handle and order repository are constructor inputs and are not
    // touched here, and calling this again replaces the three fields with fresh provider values.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
