/*
 * Exposes KeyModule.provide, which returns the constant true, as a Dagger Factory of Boolean.
 */
package com.mivatia.pos.ui.screens.lead.form;

import dagger.internal.Factory;

public final class LeadFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeadFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeadFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on first use, and does so thread-safely, so every call
   * to create() returns the same single instance.
   */
  private static final class InstanceHolder {
    private static final LeadFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeadFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
