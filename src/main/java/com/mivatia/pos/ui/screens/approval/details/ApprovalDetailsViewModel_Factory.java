/*
 * Creates ApprovalDetailsViewModel instances for Dagger in two stages: the five values the
 * constructor takes come first, then three more fields are set through
 * BaseViewModel_MembersInjector. Eight providers are held, one per dependency, and each get() asks
 * every provider once, so every call returns a new view model. The static create and newInstance
 * methods let callers build the factory or the view model without going through get(). newInstance
 * does not set the three fields that get() injects afterward.
 */
package com.mivatia.pos.ui.screens.approval.details;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.audit.ContactRepository;
import com.mivatia.pos.data.kyc.KycRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalDetailsViewModel_Factory implements Factory<ApprovalDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<LeadRepository> leadsRepositoryProvider;

  private final Provider<KycRepository> kycRepositoryProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  /**
   * The last three providers feed fields declared on the base view model, not constructor
   * parameters.
   */
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public ApprovalDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<LeadRepository> leadsRepositoryProvider,
      Provider<KycRepository> kycRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.leadsRepositoryProvider = leadsRepositoryProvider;
    this.kycRepositoryProvider = kycRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public ApprovalDetailsViewModel get() {
    // The constructor runs before any of the injected fields are assigned on this path, so code in
    // ApprovalDetailsViewModel's constructor cannot rely on the preferences helper, string
    // provider or database being set yet.
    ApprovalDetailsViewModel instance = newInstance(savedStateHandleProvider.get(), orderRepositoryProvider.get(), leadsRepositoryProvider.get(), kycRepositoryProvider.get(), contactRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    // The three injections run in a fixed order: preferences, then strings, then database. Each of
    // these providers is queried only here, after construction.
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static ApprovalDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<LeadRepository> leadsRepositoryProvider,
      Provider<KycRepository> kycRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new ApprovalDetailsViewModel_Factory(savedStateHandleProvider, orderRepositoryProvider, leadsRepositoryProvider, kycRepositoryProvider, contactRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Builds only the constructor-level object; a caller using this directly must set the base view
   * model fields itself, for example through BaseViewModel_MembersInjector, before the view model
   * relies on them.
   */
  public static ApprovalDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository orderRepository, LeadRepository leadsRepository,
      KycRepository kycRepository, ContactRepository contactRepository) {
    return new ApprovalDetailsViewModel(savedStateHandle, orderRepository, leadsRepository, kycRepository, contactRepository);
  }
}
