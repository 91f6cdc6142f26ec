/*
 * Yields the OkHttpClient that the Retrofit factory consumes, obtained from NetworkModule.INSTANCE
 * with a Context and the shared preferences helper.
 */
package com.mivatia.pos.hilt;

import android.content.Context;

import com.mivatia.pos.shared.SharedPrefHelper;

import okhttp3.OkHttpClient;

/**
 * Called by the component for each NetworkModule.provideOkHttpClient binding it needs.
 */
public final class NetworkModule_ProvideOkHttpClientFactory {
  /**
   * Private; only the static method is used.
   */
  private NetworkModule_ProvideOkHttpClientFactory() {
  }

  public static OkHttpClient provideOkHttpClient(
      Context context, SharedPrefHelper sharedPrefHelper) {
    return NetworkModule.INSTANCE.provideOkHttpClient(context, sharedPrefHelper);
  }
}
