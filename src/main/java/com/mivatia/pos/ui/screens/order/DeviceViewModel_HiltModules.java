/*
 * Registers DeviceViewModel in two maps keyed by its class. BindsModule maps the key to the view
 * model typed as ViewModel, and KeyModule maps the same key to the constant true.
 */
package com.mivatia.pos.ui.screens.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceViewModel_HiltModules {
  private DeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceViewModel.class)
    public abstract ViewModel binds(DeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
