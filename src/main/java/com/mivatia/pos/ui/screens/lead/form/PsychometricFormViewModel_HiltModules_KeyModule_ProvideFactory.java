/*
 * Wraps KeyModule.provide, which always returns true, as a Dagger Factory of Boolean.
 */
package com.mivatia.pos.ui.screens.lead.form;

import dagger.internal.Factory;

public final class PsychometricFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PsychometricFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PsychometricFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom. The JVM builds INSTANCE once, on first access, under class-initialization
   * locking, so every create() shares it.
   */
  private static final class InstanceHolder {
    private static final PsychometricFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PsychometricFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
