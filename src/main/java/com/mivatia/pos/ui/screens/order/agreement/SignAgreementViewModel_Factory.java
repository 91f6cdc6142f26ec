/*
 * Builds a SignAgreementViewModel from eight providers. Five feed the constructor: the saved state
 * handle, device repository, file utils, download manager and lead repository. The other three
 * fill the fields inherited from the base view model after the constructor returns. get reads
 * every provider once per call and returns a new instance each time, and create and newInstance
 * are the static entry points that callers can use instead of the constructor and get.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import android.app.DownloadManager;

import androidx.lifecycle.SavedStateHandle;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.FileUtils;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignAgreementViewModel_Factory implements Factory<SignAgreementViewModel> {
  /**
   * The handle passed to the constructor is whatever this provider returns at the moment get is
   * called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Supplies the Android system download service, which is passed straight to the view model's
   * constructor.
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public SignAgreementViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public SignAgreementViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order. The
    // inherited fields below stay unassigned while the SignAgreementViewModel constructor body
    // runs.
    SignAgreementViewModel instance = newInstance(savedStateHandleProvider.get(), deviceRepositoryProvider.get(), fileUtilsProvider.get(), downloadManagerProvider.get(), leadRepositoryProvider.get());
    // These three assignments only work on an already-built instance, which is why they come after
    // newInstance.
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that takes the same eight providers in the same order.
   */
  public static SignAgreementViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<DownloadManager> downloadManagerProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider,
      Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new SignAgreementViewModel_Factory(savedStateHandleProvider, deviceRepositoryProvider, fileUtilsProvider, downloadManagerProvider, leadRepositoryProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Builds only from values that are already resolved and injects none of the base fields. A
   * direct caller must set them itself, for instance with SignAgreementViewModel_MembersInjector.
   */
  public static SignAgreementViewModel newInstance(SavedStateHandle savedStateHandle,
      DeviceRepository deviceRepository, FileUtils fileUtils, DownloadManager downloadManager,
      LeadRepository leadRepository) {
    return new SignAgreementViewModel(savedStateHandle, deviceRepository, fileUtils, downloadManager, leadRepository);
  }
}
