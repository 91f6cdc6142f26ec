/*
 * Builds AuditListViewModel instances for Dagger. get() takes a SavedStateHandle and an
 * AuditRepository from their providers and passes them to the constructor. It then sets the three
 * base-class fields (shared preferences helper, string provider and Room database) through
 * BaseViewModel_MembersInjector. The static create builds a factory from the five providers, and
 * newInstance builds a bare instance without the field step.
 */
package com.mivatia.pos.ui.screens.audit.list;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.audit.AuditRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuditListViewModel_Factory implements Factory<AuditListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuditRepository> auditRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  /**
   * Unlike its siblings this field has no Provider suffix, but it is still a provider. get() is
   * called on it once for each view model built.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public AuditListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuditRepository> auditRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.auditRepositoryProvider = auditRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  /**
   * Every provider is queried again on each call, so each call returns a new view model. Whether
   * those view models share a repository or database depends on how the providers are bound, not
   * on this factory.
   */
  @Override
  public AuditListViewModel get() {
    AuditListViewModel instance = newInstance(savedStateHandleProvider.get(), auditRepositoryProvider.get());
    // The fields are injected after construction, so they are still unset while the
    // AuditListViewModel constructor runs. Constructor code must not rely on them.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static AuditListViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuditRepository> auditRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new AuditListViewModel_Factory(savedStateHandleProvider, auditRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Runs only the constructor. Whoever calls this must then set the base fields, for example with
   * AuditListViewModel_MembersInjector.
   */
  public static AuditListViewModel newInstance(SavedStateHandle savedStateHandle,
      AuditRepository auditRepository) {
    return new AuditListViewModel(savedStateHandle, auditRepository);
  }
}
