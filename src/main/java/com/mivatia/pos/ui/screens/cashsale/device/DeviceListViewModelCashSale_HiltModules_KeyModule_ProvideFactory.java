/*
 * Serves the constant true from DeviceListViewModelCashSale_HiltModules.KeyModule through a Dagger
 * Factory. create() returns one shared instance from a nested holder class, which is initialized
 * lazily when first touched.
 */
package com.mivatia.pos.ui.screens.cashsale.device;

import dagger.internal.Factory;

public final class DeviceListViewModelCashSale_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceListViewModelCashSale_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceListViewModelCashSale_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeviceListViewModelCashSale_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceListViewModelCashSale_HiltModules_KeyModule_ProvideFactory();
  }
}
