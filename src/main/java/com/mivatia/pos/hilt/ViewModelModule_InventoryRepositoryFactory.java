/*
 * Supplies an InventoryRepository from ViewModelModule.INSTANCE, given the Retrofit client,
 * repository helper and Room database, with no added logic.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.inventory.InventoryRepository;
import com.mivatia.pos.room.MyRoomDataBase;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.inventoryRepository binding it needs.
 */
public final class ViewModelModule_InventoryRepositoryFactory {
  /**
   * Private so only the static method is ever used.
   */
  private ViewModelModule_InventoryRepositoryFactory() {
  }

  public static InventoryRepository inventoryRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase myRoomDataBase) {
    return ViewModelModule.INSTANCE.inventoryRepository(retrofit, repositoryHelper, myRoomDataBase);
  }
}
