/*
 * Exposes the KeyModule's true marker as a Factory<Boolean>. Because the factory holds no state,
 * create() always returns one shared instance, which the nested holder class builds on first
 * access.
 */
package com.mivatia.pos.ui.screens.approval.details;

import dagger.internal.Factory;

public final class ApprovalDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApprovalDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApprovalDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApprovalDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApprovalDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
