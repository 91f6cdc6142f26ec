/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. Both get() and the static provide() return the
 * module's constant true, and create() hands out one shared instance.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll;

import dagger.internal.Factory;

public final class EnrollViewModelCashSale_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnrollViewModelCashSale_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnrollViewModelCashSale_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on the first create() call, and JVM class initialization
   * makes that lazy setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final EnrollViewModelCashSale_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnrollViewModelCashSale_HiltModules_KeyModule_ProvideFactory();
  }
}
