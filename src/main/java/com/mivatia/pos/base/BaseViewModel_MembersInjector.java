/*
 * Sets three fields of a view model (the shared-preferences helper, the string provider and the
 * Room database) from Providers kept since construction. injectMembers reads one value from each
 * Provider in that order and hands each to its own static setter. The setters are public and
 * static, and the payment view-model injector calls them directly for the fields it inherits.
 */
package com.mivatia.pos.base;

import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public BaseViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new BaseViewModel_MembersInjector(
        sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // get() is called anew on every injectMembers, so whether two view models share an instance
    // depends on the Providers passed in.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }

  public static void injectSharedPrefHelper(BaseViewModel instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectStringProvider(BaseViewModel instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectMyRoomDataBase(BaseViewModel instance,
      MyRoomDataBase myRoomDataBase) {
    // This is a direct assignment with no check, so whatever the Provider returns, including null,
    // lands in the field.
    instance.myRoomDataBase = myRoomDataBase;
  }
}
