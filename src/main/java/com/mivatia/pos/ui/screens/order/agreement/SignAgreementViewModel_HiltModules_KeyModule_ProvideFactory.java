/*
 * Supplies KeyModule's true flag as a Boolean. create returns the one shared instance, which the
 * nested holder class creates when it is first used.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import dagger.internal.Factory;

public final class SignAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignAgreementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class loading defers building INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    private static final SignAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
