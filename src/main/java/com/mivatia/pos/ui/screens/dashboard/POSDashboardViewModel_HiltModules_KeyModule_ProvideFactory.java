/*
 * Exposes KeyModule's constant true through Dagger's Factory interface for the
 * POSDashboardViewModel key map entry.
 */
package com.mivatia.pos.ui.screens.dashboard;

import dagger.internal.Factory;

public final class POSDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static POSDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return POSDashboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single stateless factory on the first call to create(). Every
   * later caller receives that same instance.
   */
  private static final class InstanceHolder {
    private static final POSDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
