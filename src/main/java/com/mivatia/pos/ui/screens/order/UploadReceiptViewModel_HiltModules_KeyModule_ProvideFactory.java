/*
 * Wraps UploadReceiptViewModel_HiltModules.KeyModule.provide(), which returns true, as a
 * Factory<Boolean>. create hands out one shared instance held in a nested class, which the JVM
 * initialises on first use.
 */
package com.mivatia.pos.ui.screens.order;

import dagger.internal.Factory;

public final class UploadReceiptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result.
    return provide();
  }

  public static UploadReceiptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadReceiptViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UploadReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadReceiptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
