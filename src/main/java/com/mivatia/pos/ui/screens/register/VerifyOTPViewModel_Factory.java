/*
 * Creates VerifyOTPViewModel objects for Dagger. get() builds the view model through newInstance
 * from an OTPRepository taken from its provider. It then sets the shared preferences helper,
 * string provider and Room database through BaseViewModel_MembersInjector before returning it.
 * Every get() call queries all four providers again, so sharing depends on their scopes. create()
 * makes a factory from the four providers, while newInstance() gives an object whose base members
 * are still unset.
 */
package com.mivatia.pos.ui.screens.register;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.otp.OTPRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyOTPViewModel_Factory implements Factory<VerifyOTPViewModel> {
  private final Provider<OTPRepository> otpRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public VerifyOTPViewModel_Factory(Provider<OTPRepository> otpRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public VerifyOTPViewModel get() {
    // Construction precedes the member injections, so the constructor cannot use the three base
    // members.
    VerifyOTPViewModel instance = newInstance(otpRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static VerifyOTPViewModel_Factory create(Provider<OTPRepository> otpRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new VerifyOTPViewModel_Factory(otpRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Anyone calling this directly must set the base members afterwards, for example with a
   * MembersInjector.
   */
  public static VerifyOTPViewModel newInstance(OTPRepository otpRepository) {
    return new VerifyOTPViewModel(otpRepository);
  }
}
