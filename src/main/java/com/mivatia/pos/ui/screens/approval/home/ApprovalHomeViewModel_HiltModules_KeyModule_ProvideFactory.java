/*
 * Wraps the KeyModule's constant true as a Factory<Boolean>. Since the factory holds no state,
 * create() hands back a single instance that the nested holder class builds on first use.
 */
package com.mivatia.pos.ui.screens.approval.home;

import dagger.internal.Factory;

public final class ApprovalHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApprovalHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApprovalHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApprovalHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApprovalHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
