/*
 * Gives the component a MyRoomDataBase by passing a Context to AppModule.INSTANCE; this class
 * keeps no reference to the result.
 */
package com.mivatia.pos.hilt;

import android.content.Context;

import com.mivatia.pos.room.MyRoomDataBase;

/**
 * Called by the component for each AppModule.provideMyRoomDataBase binding it needs.
 */
public final class AppModule_ProvideMyRoomDataBaseFactory {
  /**
   * Not instantiable.
   */
  private AppModule_ProvideMyRoomDataBaseFactory() {
  }

  public static MyRoomDataBase provideMyRoomDataBase(Context context) {
    return AppModule.INSTANCE.provideMyRoomDataBase(context);
  }
}
