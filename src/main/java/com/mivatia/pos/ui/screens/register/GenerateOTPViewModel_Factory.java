/*
 * Produces GenerateOTPViewModel objects for Dagger in two stages. First the constructor receives
 * an OTPRepository taken from its provider. Then the shared preferences helper, string provider
 * and Room database are set on the new object through BaseViewModel_MembersInjector. Because every
 * get() call asks the providers again, two results share dependencies only when the providers are
 * scoped to return the same object. create() and newInstance() are static paths to a new factory
 * and to a bare object without member injection.
 */
package com.mivatia.pos.ui.screens.register;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.otp.OTPRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateOTPViewModel_Factory implements Factory<GenerateOTPViewModel> {
  private final Provider<OTPRepository> otpRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public GenerateOTPViewModel_Factory(Provider<OTPRepository> otpRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public GenerateOTPViewModel get() {
    // Nothing in the view model's constructor can see the three base members, since they are set
    // only after this line returns.
    GenerateOTPViewModel instance = newInstance(otpRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static GenerateOTPViewModel_Factory create(
      Provider<OTPRepository> otpRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new GenerateOTPViewModel_Factory(otpRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Callers of this method must inject the base members themselves, for example through
   * GenerateOTPViewModel_MembersInjector.
   */
  public static GenerateOTPViewModel newInstance(OTPRepository otpRepository) {
    return new GenerateOTPViewModel(otpRepository);
  }
}
