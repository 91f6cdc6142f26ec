/*
 * Sets the three base-class members of an existing ChooseIMEIViewModel. Each injectMembers call
 * takes a fresh value from each stored provider and hands it to BaseViewModel_MembersInjector. It
 * neither constructs the view model nor supplies its constructor arguments, so it serves instances
 * built elsewhere, such as through the factory's newInstance. create() is a static shortcut to the
 * constructor, returned under the MembersInjector interface.
 */
package com.mivatia.pos.ui.screens.order.inventory;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseIMEIViewModel_MembersInjector implements MembersInjector<ChooseIMEIViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ChooseIMEIViewModel_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<ChooseIMEIViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new ChooseIMEIViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(ChooseIMEIViewModel instance) {
    // The three injections are independent and run in order; a provider that throws stops the
    // remaining ones and leaves the instance partly injected.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
