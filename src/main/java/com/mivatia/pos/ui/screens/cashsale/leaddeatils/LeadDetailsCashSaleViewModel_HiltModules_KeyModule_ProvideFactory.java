/*
 * Supplies the KeyModule flag as a Factory. get() and provide() both return KeyModule.provide(),
 * with get() boxing it, and create() hands out one shared instance.
 */
package com.mivatia.pos.ui.screens.cashsale.leaddeatils;

import dagger.internal.Factory;

public final class LeadDetailsCashSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeadDetailsCashSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeadDetailsCashSaleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is built once, when create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final LeadDetailsCashSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeadDetailsCashSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
