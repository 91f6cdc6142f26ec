/*
 * Sets the three fields a LeadFormCashSaleViewModel inherits from its base view model on an
 * instance that already exists, for example one built through newInstance. The constructor and
 * create() only keep the providers. injectMembers reads each provider once per call and delegates
 * the field writes to BaseViewModel_MembersInjector.
 */
package com.mivatia.pos.ui.screens.cashsale.form;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeadFormCashSaleViewModel_MembersInjector implements MembersInjector<LeadFormCashSaleViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LeadFormCashSaleViewModel_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<LeadFormCashSaleViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LeadFormCashSaleViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(LeadFormCashSaleViewModel instance) {
    // The providers are resolved only when this runs, so repeated calls can assign different
    // objects if a provider does not return a shared one.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
