/*
 * Exposes the KeyModule flag for UploadKycViewModel as a Factory<Boolean> whose get always returns
 * true. create hands back one shared instance held in a nested holder class.
 */
package com.mivatia.pos.ui.screens.kyc;

import dagger.internal.Factory;

public final class UploadKycViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UploadKycViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadKycViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UploadKycViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadKycViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
