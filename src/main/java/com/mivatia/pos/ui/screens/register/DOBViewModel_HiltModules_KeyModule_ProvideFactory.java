/*
 * Exposes KeyModule.provide()'s constant true as a Dagger Factory. create() returns a single
 * shared instance, built lazily by the JVM when InstanceHolder is first loaded.
 */
package com.mivatia.pos.ui.screens.register;

import dagger.internal.Factory;

public final class DOBViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxed to Boolean to satisfy the Factory type.
    return provide();
  }

  public static DOBViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DOBViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DOBViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DOBViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
