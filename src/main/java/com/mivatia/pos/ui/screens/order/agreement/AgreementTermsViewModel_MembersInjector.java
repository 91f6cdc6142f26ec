/*
 * Sets the three fields that AgreementTermsViewModel inherits from the base view model on an
 * instance that already exists. The providers are stored at construction and read only inside
 * injectMembers. Each call asks every provider once and passes the result to the matching
 * BaseViewModel_MembersInjector helper.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementTermsViewModel_MembersInjector implements MembersInjector<AgreementTermsViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AgreementTermsViewModel_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * Static counterpart of the constructor that takes the same three providers in the same order.
   */
  public static MembersInjector<AgreementTermsViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AgreementTermsViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(AgreementTermsViewModel instance) {
    // Injecting the same instance again overwrites all three fields with whatever the providers
    // return on that call.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
