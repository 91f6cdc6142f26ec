/*
 * Wraps the constant true from DeviceDetailViewModelCashSale_HiltModules.KeyModule in a Dagger
 * Factory. create() returns a single shared instance kept in a nested holder class, so it is built
 * lazily on first use without explicit locking.
 */
package com.mivatia.pos.ui.screens.cashsale.device;

import dagger.internal.Factory;

public final class DeviceDetailViewModelCashSale_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceDetailViewModelCashSale_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceDetailViewModelCashSale_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeviceDetailViewModelCashSale_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceDetailViewModelCashSale_HiltModules_KeyModule_ProvideFactory();
  }
}
