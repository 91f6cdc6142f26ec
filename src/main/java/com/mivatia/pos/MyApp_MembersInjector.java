/*
 * Sets the two injected fields of MyApp from Dagger providers. injectMembers asks each provider
 * for a value and writes the SharedPrefHelper first, then the HiltWorkerFactory. It does so
 * through the static helpers, which can also be called on their own.
 */
package com.mivatia.pos;

import androidx.hilt.work.HiltWorkerFactory;

import com.mivatia.pos.shared.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<HiltWorkerFactory> hiltWorkerFactoryProvider;

  public MyApp_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<HiltWorkerFactory> hiltWorkerFactoryProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.hiltWorkerFactoryProvider = hiltWorkerFactoryProvider;
  }

  public static MembersInjector<MyApp> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<HiltWorkerFactory> hiltWorkerFactoryProvider) {
    return new MyApp_MembersInjector(sharedPrefHelperProvider, hiltWorkerFactoryProvider);
  }

  @Override
  public void injectMembers(MyApp instance) {
    // Each call asks the providers afresh; whether repeated calls yield the same objects depends
    // on how those bindings are scoped.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectHiltWorkerFactory(instance, hiltWorkerFactoryProvider.get());
  }

  public static void injectSharedPrefHelper(MyApp instance, SharedPrefHelper sharedPrefHelper) {
    // The field is assigned directly, so the MyApp fields must not be private.
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectHiltWorkerFactory(MyApp instance,
      HiltWorkerFactory hiltWorkerFactory) {
    instance.hiltWorkerFactory = hiltWorkerFactory;
  }
}
