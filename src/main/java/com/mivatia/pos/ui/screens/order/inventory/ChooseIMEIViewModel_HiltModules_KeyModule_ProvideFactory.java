/*
 * Supplies the constant true from KeyModule.provide() as a Dagger Factory. create() always returns
 * the one shared instance held in InstanceHolder, which the JVM builds lazily on first access.
 */
package com.mivatia.pos.ui.screens.order.inventory;

import dagger.internal.Factory;

public final class ChooseIMEIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result, since Factory is typed on Boolean.
    return provide();
  }

  public static ChooseIMEIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseIMEIViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChooseIMEIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseIMEIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
