/*
 * Supplies KeyModule's true flag as a Boolean. create returns the one shared instance held by the
 * nested holder class.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import dagger.internal.Factory;

public final class AgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AgreementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class loading defers building INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    private static final AgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
