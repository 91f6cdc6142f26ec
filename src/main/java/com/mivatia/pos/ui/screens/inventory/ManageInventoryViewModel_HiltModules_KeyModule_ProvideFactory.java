/*
 * Exposes the KeyModule flag for ManageInventoryViewModel as a Factory<Boolean> whose get always
 * returns true. create hands back one shared instance held in a nested class, built when that
 * class is first initialized.
 */
package com.mivatia.pos.ui.screens.inventory;

import dagger.internal.Factory;

public final class ManageInventoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageInventoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageInventoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ManageInventoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageInventoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
