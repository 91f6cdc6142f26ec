/*
 * Exposes the KeyModule's constant true through a Boolean factory, with the same factory object
 * returned by every create() call.
 */
package com.mivatia.pos.ui.screens.dashboard.leads;

import dagger.internal.Factory;

public final class LeadDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeadDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeadDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, so the single instance is made
   * lazily and only once, and the JVM's class initialisation prevents races.
   */
  private static final class InstanceHolder {
    private static final LeadDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeadDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
