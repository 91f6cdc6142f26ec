/*
 * Fills the three base-view-model fields on an EnrollViewModelCashSale that was constructed
 * somewhere else, for example through the factory's newInstance. create() and the constructor only
 * store the providers. injectMembers reads each provider once per call and hands the assignment to
 * BaseViewModel_MembersInjector, so it must run after the instance exists.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollViewModelCashSale_MembersInjector implements MembersInjector<EnrollViewModelCashSale> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public EnrollViewModelCashSale_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<EnrollViewModelCashSale> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new EnrollViewModelCashSale_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(EnrollViewModelCashSale instance) {
    // The providers are read at injection time, not when this injector is built. Two injectMembers
    // calls can therefore set different objects unless a provider returns a shared one.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
