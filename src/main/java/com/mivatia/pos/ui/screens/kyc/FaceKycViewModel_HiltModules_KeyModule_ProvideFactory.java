/*
 * Exposes the KeyModule flag for FaceKycViewModel as a Factory<Boolean> whose get always returns
 * true. create returns a single shared instance kept in a nested holder class.
 */
package com.mivatia.pos.ui.screens.kyc;

import dagger.internal.Factory;

public final class FaceKycViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FaceKycViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FaceKycViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FaceKycViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaceKycViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
