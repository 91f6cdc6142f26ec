/*
 * Delivers KeyModule.provide()'s constant true as a Dagger Factory. Every create() call returns
 * the same instance, held in InstanceHolder and built lazily when that holder class first loads.
 */
package com.mivatia.pos.ui.screens.register;

import dagger.internal.Factory;

public final class GenerateOTPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive to match Factory<Boolean>.
    return provide();
  }

  public static GenerateOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GenerateOTPViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GenerateOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenerateOTPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
