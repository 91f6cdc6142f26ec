/*
 * Builds a ManageInventoryViewModel in two stages: constructor arguments first, then three fields
 * declared on the base view model. Each get() call asks its Providers for values. It passes the
 * saved state handle, inventory repository and file utilities to newInstance. It then sets the
 * shared preferences helper, string provider and Room database through
 * BaseViewModel_MembersInjector. create and the constructor only store the six providers, so
 * nothing is fetched until get() runs.
 */
package com.mivatia.pos.ui.screens.inventory;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.inventory.InventoryRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.FileUtils;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageInventoryViewModel_Factory implements Factory<ManageInventoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ManageInventoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public ManageInventoryViewModel get() {
    // Only three of the six providers feed the constructor; the remaining three are not
    // constructor parameters and are applied to the finished object below.
    ManageInventoryViewModel newInstance = newInstance(savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), fileUtilsProvider.get());
    // These base fields are assigned after the constructor returns, so code running inside the
    // view model's constructor cannot see them. By the time get() returns, all three have been
    // written.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(newInstance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(newInstance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(newInstance, myRoomDataBaseProvider.get());
    return newInstance;
  }

  public static ManageInventoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new ManageInventoryViewModel_Factory(savedStateHandleProvider, inventoryRepositoryProvider, fileUtilsProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs the constructor alone; an instance obtained this way does not have its shared preferences
   * helper, string provider or Room database set by this method.
   */
  public static ManageInventoryViewModel newInstance(SavedStateHandle savedStateHandle,
      InventoryRepository inventoryRepository, FileUtils fileUtils) {
    return new ManageInventoryViewModel(savedStateHandle, inventoryRepository, fileUtils);
  }
}
