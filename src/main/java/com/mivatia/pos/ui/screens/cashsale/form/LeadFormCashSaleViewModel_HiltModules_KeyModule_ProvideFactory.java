/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() and the static provide() both return
 * the module's constant true, and create() always returns the same single instance.
 */
package com.mivatia.pos.ui.screens.cashsale.form;

import dagger.internal.Factory;

public final class LeadFormCashSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeadFormCashSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeadFormCashSaleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads on the first create() call, so the single instance is built lazily and
   * without races.
   */
  private static final class InstanceHolder {
    private static final LeadFormCashSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeadFormCashSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
