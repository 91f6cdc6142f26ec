/*
 * Fills the three base view model fields (shared preferences helper, string provider and Room
 * database) on an existing ApprovalDetailsViewModel, delegating each assignment to
 * BaseViewModel_MembersInjector.
 */
package com.mivatia.pos.ui.screens.approval.details;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalDetailsViewModel_MembersInjector implements MembersInjector<ApprovalDetailsViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ApprovalDetailsViewModel_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<ApprovalDetailsViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    // create() only wraps the providers; nothing is fetched until injectMembers runs.
    return new ApprovalDetailsViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(ApprovalDetailsViewModel instance) {
    // Performs the same field setup that ApprovalDetailsViewModel_Factory.get() does after
    // construction, in the same order. Constructor dependencies such as the repositories are not
    // touched here, and each call asks every provider again, so repeated injection replaces
    // earlier values.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
