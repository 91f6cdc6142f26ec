/*
 * Builds a LeadFormCashSaleViewModel for the Dagger graph. Each get() call passes a
 * SavedStateHandle, a ChoiceRepository and a LeadRepository to the constructor through
 * newInstance. It then sets the shared-preference helper, string provider and Room database fields
 * through BaseViewModel_MembersInjector. All six providers are stored once and read again on every
 * get(), so each call returns a new view model.
 */
package com.mivatia.pos.ui.screens.cashsale.form;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.choice.ChoiceRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadFormCashSaleViewModel_Factory implements Factory<LeadFormCashSaleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChoiceRepository> choiceRepositoryProvider;

  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LeadFormCashSaleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChoiceRepository> choiceRepositoryProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.choiceRepositoryProvider = choiceRepositoryProvider;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public LeadFormCashSaleViewModel get() {
    // Only these three values go through the constructor, in the order saved state, choice
    // repository, lead repository. The other three are base-view-model fields, set afterward on
    // the built instance.
    LeadFormCashSaleViewModel instance = newInstance(savedStateHandleProvider.get(), choiceRepositoryProvider.get(), leadRepositoryProvider.get());
    // The order matches LeadFormCashSaleViewModel_MembersInjector, so both creation paths leave an
    // instance in the same state.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static LeadFormCashSaleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChoiceRepository> choiceRepositoryProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LeadFormCashSaleViewModel_Factory(savedStateHandleProvider, choiceRepositoryProvider, leadRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Builds the view model from dependencies the caller already has, including its own
   * SavedStateHandle. The three base fields stay unset until the caller injects them.
   */
  public static LeadFormCashSaleViewModel newInstance(SavedStateHandle savedStateHandle,
      ChoiceRepository choiceRepository, LeadRepository leadRepository) {
    return new LeadFormCashSaleViewModel(savedStateHandle, choiceRepository, leadRepository);
  }
}
