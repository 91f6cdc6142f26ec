/*
 * Builds a DeviceRepository by passing the Retrofit client, repository helper, Room database,
 * shared preferences helper and WorkManager straight to AppModule.INSTANCE, keeping no state
 * between calls.
 */
package com.mivatia.pos.hilt;

import androidx.work.WorkManager;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;

import retrofit2.Retrofit;

/**
 * Called by the component for each AppModule.deviceListRepository binding it needs.
 */
public final class AppModule_DeviceListRepositoryFactory {
  /**
   * Private so the class is used only through its static method.
   */
  private AppModule_DeviceListRepositoryFactory() {
  }

  public static DeviceRepository deviceListRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase dataBase, SharedPrefHelper sharedPrefHelper, WorkManager workManager) {
    return AppModule.INSTANCE.deviceListRepository(retrofit, repositoryHelper, dataBase, sharedPrefHelper, workManager);
  }
}
