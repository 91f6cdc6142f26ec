/*
 * Creates an OrderRepository from the network client, repository helper, Room database, orders
 * remote mediator factory and a DeviceRepository, all passed through unchanged to
 * AppModule.INSTANCE.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.data.order.OrdersRemoteMediatorFactory;
import com.mivatia.pos.room.MyRoomDataBase;

import retrofit2.Retrofit;

/**
 * Called by the component for each AppModule.provideOrdersRepository binding it needs.
 */
public final class AppModule_ProvideOrdersRepositoryFactory {
  private AppModule_ProvideOrdersRepositoryFactory() {
  }

  /**
   * The DeviceRepository parameter means the component must resolve the device repository binding
   * before it can build an order repository.
   */
  public static OrderRepository provideOrdersRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase myRoomDataBase, OrdersRemoteMediatorFactory ordersRemoteMediator, DeviceRepository deviceRepository) {
    return AppModule.INSTANCE.provideOrdersRepository(retrofit, repositoryHelper, myRoomDataBase, ordersRemoteMediator, deviceRepository);
  }
}
