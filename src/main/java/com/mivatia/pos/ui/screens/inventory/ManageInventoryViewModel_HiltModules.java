/*
 * Adds ManageInventoryViewModel to two Dagger maps keyed by its class. BindsModule contributes the
 * instance itself as a ViewModel. KeyModule contributes a true flag under the same class key.
 */
package com.mivatia.pos.ui.screens.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageInventoryViewModel_HiltModules {
  private ManageInventoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManageInventoryViewModel.class)
    public abstract ViewModel binds(ManageInventoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManageInventoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
