/*
 * Exposes KeyModule's constant true flag as a Dagger Factory. create() returns one shared instance
 * kept in a nested holder class, which the JVM initializes only on first access.
 */
package com.mivatia.pos.ui.screens.audit.list;

import dagger.internal.Factory;

public final class AuditListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuditListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuditListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AuditListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuditListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
