/*
 * Builds PsychometricFormViewModel objects for Dagger in two steps. First it constructs the object
 * from a PsychometricRepository provider. Then it fills three fields inherited from BaseViewModel
 * through BaseViewModel_MembersInjector. Every get() asks each provider again, so whether
 * instances are shared depends only on the providers' scopes.
 */
package com.mivatia.pos.ui.screens.lead.form;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.psychometric.PsychometricRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds four providers. One feeds the constructor and three feed field injection.
 */
public final class PsychometricFormViewModel_Factory implements Factory<PsychometricFormViewModel> {
  private final Provider<PsychometricRepository> psychometricRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public PsychometricFormViewModel_Factory(
      Provider<PsychometricRepository> psychometricRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.psychometricRepositoryProvider = psychometricRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public PsychometricFormViewModel get() {
    // Construction comes first, so the PsychometricFormViewModel constructor runs before this
    // factory sets any of the fields below.
    PsychometricFormViewModel instance = newInstance(psychometricRepositoryProvider.get());
    // These calls match the order in PsychometricFormViewModel_MembersInjector: shared
    // preferences, then strings, then database.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the four providers in a new factory and keeps no cache.
   */
  public static PsychometricFormViewModel_Factory create(
      Provider<PsychometricRepository> psychometricRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new PsychometricFormViewModel_Factory(psychometricRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs only the constructor. The BaseViewModel fields remain for the caller to inject, for
   * example with PsychometricFormViewModel_MembersInjector.
   */
  public static PsychometricFormViewModel newInstance(
      PsychometricRepository psychometricRepository) {
    return new PsychometricFormViewModel(psychometricRepository);
  }
}
