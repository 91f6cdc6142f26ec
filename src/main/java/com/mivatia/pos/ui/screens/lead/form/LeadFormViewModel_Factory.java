/*
 * Builds LeadFormViewModel objects for Dagger in two steps. First it constructs the object from
 * the SavedStateHandle, ChoiceRepository and LeadRepository providers. Then it fills three fields
 * inherited from BaseViewModel through BaseViewModel_MembersInjector. Every get() asks each
 * provider again, so whether instances are shared depends only on how those providers are scoped.
 */
package com.mivatia.pos.ui.screens.lead.form;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.choice.ChoiceRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds six providers. The first three feed the constructor and the last three feed field
 * injection.
 */
public final class LeadFormViewModel_Factory implements Factory<LeadFormViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChoiceRepository> choiceRepositoryProvider;

  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LeadFormViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChoiceRepository> choiceRepositoryProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.choiceRepositoryProvider = choiceRepositoryProvider;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public LeadFormViewModel get() {
    // Construction comes first, so the LeadFormViewModel constructor runs before any of the three
    // fields below are set by this factory.
    LeadFormViewModel instance = newInstance(savedStateHandleProvider.get(), choiceRepositoryProvider.get(), leadRepositoryProvider.get());
    // The three injections run after construction, in the same order as
    // LeadFormViewModel_MembersInjector uses.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the six providers in a new factory. It caches nothing, so two
   * calls give two independent factories.
   */
  public static LeadFormViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChoiceRepository> choiceRepositoryProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LeadFormViewModel_Factory(savedStateHandleProvider, choiceRepositoryProvider, leadRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs only the constructor. Callers using this directly must inject the three BaseViewModel
   * fields themselves, for example through LeadFormViewModel_MembersInjector.
   */
  public static LeadFormViewModel newInstance(SavedStateHandle savedStateHandle,
      ChoiceRepository choiceRepository, LeadRepository leadRepository) {
    return new LeadFormViewModel(savedStateHandle, choiceRepository, leadRepository);
  }
}
