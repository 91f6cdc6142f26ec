/*
 * Creates a ChoiceRepository through ViewModelModule.INSTANCE from the Retrofit client, repository
 * helper and Room database, the same inputs the inventory repository factory takes.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.choice.ChoiceRepository;
import com.mivatia.pos.room.MyRoomDataBase;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideChoiceRepository binding it needs.
 */
public final class ViewModelModule_ProvideChoiceRepositoryFactory {
  /**
   * Only the static method is meant to be called.
   */
  private ViewModelModule_ProvideChoiceRepositoryFactory() {
  }

  public static ChoiceRepository provideChoiceRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase myRoomDataBase) {
    return ViewModelModule.INSTANCE.provideChoiceRepository(retrofit, repositoryHelper, myRoomDataBase);
  }
}
