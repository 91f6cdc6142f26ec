/*
 * Fills the sharedPrefHelper field of a DeviceListActivity that already exists. create wraps a
 * provider, and injectMembers pulls one SharedPrefHelper from it on each call and hands it to the
 * static setter.
 */
package com.mivatia.pos.ui.screens.order;

import com.mivatia.pos.shared.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceListActivity_MembersInjector implements MembersInjector<DeviceListActivity> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public DeviceListActivity_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<DeviceListActivity> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new DeviceListActivity_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(DeviceListActivity instance) {
    // Calls get() on every injection, so whether activities share one helper depends on what the
    // provider returns.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * Static, so a caller that already holds a helper can set the field without an injector
   * instance.
   */
  public static void injectSharedPrefHelper(DeviceListActivity instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
