/*
 * Builds DOBViewModel objects for Dagger. get() obtains an OTPRepository from its provider,
 * constructs the view model through newInstance, then sets the shared preferences helper, string
 * provider and Room database members through BaseViewModel_MembersInjector. Each call to get()
 * queries every provider again, so sharing of these objects depends on their scopes. create()
 * wraps four providers in a new factory, while newInstance() returns an instance whose base
 * members are still unset.
 */
package com.mivatia.pos.ui.screens.register;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.otp.OTPRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DOBViewModel_Factory implements Factory<DOBViewModel> {
  private final Provider<OTPRepository> otpRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public DOBViewModel_Factory(Provider<OTPRepository> otpRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public DOBViewModel get() {
    // Construction must come first because the member injections below need an existing object.
    DOBViewModel instance = newInstance(otpRepositoryProvider.get());
    // The OTPRepository is the only constructor argument; the other three values reach the object
    // only through these setters.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static DOBViewModel_Factory create(Provider<OTPRepository> otpRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new DOBViewModel_Factory(otpRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  public static DOBViewModel newInstance(OTPRepository otpRepository) {
    return new DOBViewModel(otpRepository);
  }
}
