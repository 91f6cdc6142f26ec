/*
 * Builds LoginMainViewModel instances for Dagger. The settings repository is passed to the
 * constructor, then the shared-preferences helper, string provider and Room database are set
 * through BaseViewModel_MembersInjector. get() asks each of the four providers once per call. The
 * static create builds the factory, while newInstance builds only the constructed object.
 */
package com.mivatia.pos.ui.screens.login;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.settings.SettingsRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginMainViewModel_Factory implements Factory<LoginMainViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LoginMainViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public LoginMainViewModel get() {
    // The object must exist before the three member setters run, so construction comes first, and
    // this factory fills the base fields only afterwards.
    LoginMainViewModel instance = newInstance(settingsRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static LoginMainViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LoginMainViewModel_Factory(settingsRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Returns an object whose base fields this method does not set. Any caller other than get() must
   * inject them itself, for example through LoginMainViewModel_MembersInjector.
   */
  public static LoginMainViewModel newInstance(SettingsRepository settingsRepository) {
    return new LoginMainViewModel(settingsRepository);
  }
}
