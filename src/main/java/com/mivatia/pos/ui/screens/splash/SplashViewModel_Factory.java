/*
 * Builds a ready-to-use SplashViewModel in two stages. The SettingsRepository is passed to the
 * constructor, and then the SharedPrefHelper, StringProvider and MyRoomDataBase are set through
 * BaseViewModel_MembersInjector. Callers obtain the factory through create and call get for each
 * view model they need. Every get call builds a new instance and reads every provider again.
 */
package com.mivatia.pos.ui.screens.splash;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.settings.SettingsRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public SplashViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // Construction has to come first because the setters that follow act on an existing object; if
    // they were removed, this path would return a view model with those three base fields never
    // set.
    SplashViewModel instance = newInstance(settingsRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new SplashViewModel_Factory(settingsRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Only runs the constructor and skips the base setters, so an instance made here alone still
   * lacks the three injected base fields.
   */
  public static SplashViewModel newInstance(SettingsRepository settingsRepository) {
    return new SplashViewModel(settingsRepository);
  }
}
