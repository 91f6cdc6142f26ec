/*
 * Builds a FaceKycViewModel whose only constructor argument is a SavedStateHandle. Each get()
 * fetches the handle and constructs the view model through newInstance. It then sets the shared
 * preferences helper, string provider and Room database through BaseViewModel_MembersInjector
 * before returning. create and the constructor just store the four providers.
 */
package com.mivatia.pos.ui.screens.kyc;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceKycViewModel_Factory implements Factory<FaceKycViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public FaceKycViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public FaceKycViewModel get() {
    // The factory keeps no instance: every call produces a new view model and fresh provider
    // values.
    FaceKycViewModel newInstance = newInstance(savedStateHandleProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(newInstance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(newInstance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(newInstance, myRoomDataBaseProvider.get());
    return newInstance;
  }

  public static FaceKycViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new FaceKycViewModel_Factory(savedStateHandleProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs only the constructor; the three base fields are not assigned by this method.
   */
  public static FaceKycViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FaceKycViewModel(savedStateHandle);
  }
}
