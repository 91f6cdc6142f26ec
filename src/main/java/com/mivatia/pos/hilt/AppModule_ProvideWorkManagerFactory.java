/*
 * Passes a Context to AppModule.INSTANCE and returns the WorkManager it supplies; nothing is
 * cached here.
 */
package com.mivatia.pos.hilt;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Called by the component for each AppModule.provideWorkManager binding it needs.
 */
public final class AppModule_ProvideWorkManagerFactory {
  /**
   * Static use only.
   */
  private AppModule_ProvideWorkManagerFactory() {
  }

  public static WorkManager provideWorkManager(Context context) {
    return AppModule.INSTANCE.provideWorkManager(context);
  }
}
