/*
 * Sets the three base view model fields on an existing ManageInventoryViewModel: the shared
 * preferences helper, the string provider and the Room database. The providers are stored at
 * construction. Each injectMembers call queries each of them once and delegates the writes to
 * BaseViewModel_MembersInjector.
 */
package com.mivatia.pos.ui.screens.inventory;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageInventoryViewModel_MembersInjector implements MembersInjector<ManageInventoryViewModel> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ManageInventoryViewModel_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  public static MembersInjector<ManageInventoryViewModel> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new ManageInventoryViewModel_MembersInjector(sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  @Override
  public void injectMembers(ManageInventoryViewModel instance) {
    // These writes happen in the same order as in the factory's get(), so either path leaves the
    // base fields set the same way. Each call fetches new provider values, and whether those are
    // new or shared objects depends on how the providers are scoped.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
  }
}
