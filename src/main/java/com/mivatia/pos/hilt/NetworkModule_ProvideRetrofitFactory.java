/*
 * Turns the OkHttpClient into a Retrofit instance via NetworkModule.INSTANCE; every repository
 * factory here that takes Retrofit depends on this step.
 */
package com.mivatia.pos.hilt;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Called by the component for each NetworkModule.provideRetrofit binding it needs.
 */
public final class NetworkModule_ProvideRetrofitFactory {
  private NetworkModule_ProvideRetrofitFactory() {
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    return NetworkModule.INSTANCE.provideRetrofit(okHttpClient);
  }
}
