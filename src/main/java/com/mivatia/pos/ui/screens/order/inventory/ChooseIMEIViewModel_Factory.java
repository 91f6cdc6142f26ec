/*
 * Builds ready-to-use ChooseIMEIViewModel objects for Dagger. get() takes a SavedStateHandle and
 * an InventoryRepository from their providers and passes them to the constructor through
 * newInstance. It then fills the three base-class members (shared preferences helper, string
 * provider, Room database) through BaseViewModel_MembersInjector before returning. Each get() call
 * asks every provider again, so whether two results share a dependency depends on how those
 * providers are scoped. create() and newInstance() are static entry points for building the
 * factory or the bare object.
 */
package com.mivatia.pos.ui.screens.order.inventory;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.inventory.InventoryRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseIMEIViewModel_Factory implements Factory<ChooseIMEIViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ChooseIMEIViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public ChooseIMEIViewModel get() {
    // Construction must come first because the member injections below need an existing object.
    ChooseIMEIViewModel instance = newInstance(savedStateHandleProvider.get(), inventoryRepositoryProvider.get());
    // Members are set only after the constructor returns, so the ChooseIMEIViewModel constructor
    // cannot rely on these three base fields.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static ChooseIMEIViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new ChooseIMEIViewModel_Factory(savedStateHandleProvider, inventoryRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * The result has no member injection; a caller using this directly must set the three base
   * members itself, for example with ChooseIMEIViewModel_MembersInjector.
   */
  public static ChooseIMEIViewModel newInstance(SavedStateHandle savedStateHandle,
      InventoryRepository inventoryRepository) {
    return new ChooseIMEIViewModel(savedStateHandle, inventoryRepository);
  }
}
